/*
 * Hosts the bottom-tab screen: each of the four tab buttons calls setTab with a fixed key. setTab
 * stores the key in nowTab and updates the selected icon, then show swaps fragments inside
 * R.id.main_tab by tag. Each tag's fragment is created once and afterwards only hidden and shown,
 * so it keeps its state while another tab is visible. On start the activity also sends one device
 * request whose callbacks do nothing. Pressing back twice within two seconds ends the process.
 */
package com.norrevex.qxz.game.mainmodule;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.library.IApplication;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.android.library.util.StatusBarUtils;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityMainBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.GameFragment;
import com.norrevex.qxz.game.mainmodule.gamemodule.PcddGameFragment;
import com.norrevex.qxz.game.mainmodule.invitemodule.IncomeFragment;
import com.norrevex.qxz.game.mainmodule.minemodule.MineFragment;
import com.norrevex.qxz.game.mainmodule.yuleModule.AmuseFragment;

import java.util.TreeMap;

public class MainActivity extends MBaseActivity implements HttpRequestCallback {
    /**
     * Null until bindView inflates the layout; every tab method reads its views through it.
     */
    ActivityMainBinding binding;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;
    /**
     * Key last passed to setTab; the tab click handlers compare against it, so tapping the tab
     * already shown does nothing.
     */
    private String nowTab;

    @Override
    protected void bindView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.showStatusBar(this, false);
        // Runs before any listener is set, so nowTab is non-null when a click handler calls
        // nowTab.equals; it also creates and shows the game fragment.
        setTab("game");
        binding.gameTab.setOnClickListener(view -> {
            if (!nowTab.equals("game")) {
                setTab("game");
            }
        });
        binding.yuleTab.setOnClickListener(view -> {
            if (!nowTab.equals("yule")) {
                setTab("yule");
            }
        });
        binding.inviteTab.setOnClickListener(view -> {
            if (!nowTab.equals("invite")) {
                setTab("invite");
            }
        });
        binding.mineTab.setOnClickListener(view -> {
            if (!nowTab.equals("mine")) {
                setTab("mine");
            }
        });
        requestDevices();
    }

    private void requestDevices() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("api", "game.game.phone");
        map.put("token", Utils.getData("token"));
        // Manufacturer and model are joined with no separator, e.g. "X" and "Y" give "XY".
        map.put("type", Build.MANUFACTURER + Build.MODEL);
        // Request code 0 comes back as which in onRequestSuccess and onRequestFail, and both
        // ignore it.
        HttpUtils.getHttpUtils().executeGet(MainActivity.this, map, 0, MainActivity.this);
    }

    /**
     * Valid keys are "game", "yule", "invite" and "mine", and each leaves exactly one icon
     * selected. "pcdd" (the home tab's pcdd entry) shows PcddGameFragment and leaves the icons as
     * they were. Any other key is still stored and passed to show, where it only hides every
     * fragment.
     */
    public void setTab(String tab) {
        nowTab = tab;
        switch (tab) {
            case "game":
                binding.gameIcon.setSelected(true);
                binding.yuleIcon.setSelected(false);
                binding.inviteIcon.setSelected(false);
                binding.mineIcon.setSelected(false);
                break;
            case "yule":
                binding.gameIcon.setSelected(false);
                binding.yuleIcon.setSelected(true);
                binding.inviteIcon.setSelected(false);
                binding.mineIcon.setSelected(false);
                break;
            case "invite":
                binding.gameIcon.setSelected(false);
                binding.yuleIcon.setSelected(false);
                binding.inviteIcon.setSelected(true);
                binding.mineIcon.setSelected(false);
                break;
            case "mine":
                binding.gameIcon.setSelected(false);
                binding.yuleIcon.setSelected(false);
                binding.inviteIcon.setSelected(false);
                binding.mineIcon.setSelected(true);
                break;
        }
        show(tab);
    }

    private void show(String tag) {
        // Uses the activity's own fragment manager; tab fragments are all added to R.id.main_tab
        // with the tab key as their tag.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every attached fragment, the target included, is harmless because the later show
        // on that fragment in the same transaction wins; a newly added fragment is visible by
        // default.
        for (Fragment f : fragmentManager.getFragments()) {
            transaction.hide(f);
        }
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        if (targetFragment != null) {
            transaction.show(targetFragment);
        } else {
            switch (tag) {
                case "game":
                    transaction.add(R.id.main_tab, new GameFragment(), tag);
                    break;
                case "yule":
                    transaction.add(R.id.main_tab, new AmuseFragment(), tag);
                    break;
                case "invite":
                    transaction.add(R.id.main_tab, new IncomeFragment(), tag);
                    break;
                case "mine":
                    transaction.add(R.id.main_tab, new MineFragment(), tag);
                    break;
                case "pcdd":
                    // Each case runs only when no fragment with that tag exists yet; "pcdd" takes
                    // PcddGameFragment.getInstance(), while the other four construct a new
                    // fragment.
                    transaction.add(R.id.main_tab, PcddGameFragment.getInstance(), tag);
                    break;
            }
        }
        // commit schedules the transaction rather than running it at once, so findFragmentByTag in
        // an immediate second call may not yet see a fragment added here.
        transaction.commit();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is handled; both branches return true, so the default
        // back handling never runs for it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // With exitTime 10000, a press at 11500 gives 1500, which is not over 2000, so the
            // process exits. A press at 12500 gives 2500, shows the toast again and sets exitTime
            // to 12500. A gap of exactly 2000 also exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToast.showTextToast(IApplication.mContext, getResources().getString(R.string.quitApp));
                exitTime = System.currentTimeMillis();
            } else {
                IApplication.getInstance().exit();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any destruction of this activity ends the whole process, not just this screen.
        IApplication.getInstance().exit();
        System.exit(0);
    }

    @Override
    public void onRequestSuccess(String result, int which) {

    }

    @Override
    public void onRequestFail(String msg, String code, int which) {

    }

}
