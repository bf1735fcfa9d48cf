/*
 * Fragment form of the profile screen, using view binding instead of field injection. bindView
 * inflates FragmentMineBinding. initData fills the menu list and wires the logout, income and
 * withdraw views. Each onResume reloads the user figures and shows the stored nickname and id.
 * requstData sends either the user request (type 0) or the logout request (type 1).
 * onRequestSuccess uses the same type to choose between filling the figures and service numbers or
 * clearing local user info and opening LoginActivity.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseFragment;
import com.norrevex.qxz.game.databinding.FragmentMineBinding;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginDataControl;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.MineItemAdapter;
import com.norrevex.qxz.game.util.DataUtil;

import java.util.TreeMap;

import org.json.JSONObject;

public class MineFragment extends MBaseFragment implements HttpRequestCallback {
    /**
     * Set in bindView; every other method reaches its views through it, so they depend on bindView
     * having run.
     */
    FragmentMineBinding binding;
    @Override
    protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container.
        binding = FragmentMineBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the totals refresh when the user comes back from the
        // detail or withdrawal screens.
        requstData(0);
        String id = Utils.getData("id");
        String nickname = Utils.getData("nickname");
        binding.nickname.setText(nickname);
        binding.userId.setText("ID:"+id);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        MineItemAdapter adapter = new MineItemAdapter(getActivity(),null);
        binding.mRecycler.setAdapter(adapter);
        adapter.setList(new DataUtil().getMineItemData());
        binding.logout.setOnClickListener(this::click);
        binding.incomeLayout.setOnClickListener(this::click);
        binding.withdraw.setOnClickListener(this::click);
    }

    /**
     * Only the three ids wired in initData reach this switch; any other id leads to no action.
     */
    private void click(View view) {
        switch (view.getId()){
            case R.id.withdraw:
                startActivity(new Intent(getActivity(), WithdrawalActivity.class));
                break;
            case R.id.logout:
                // Logout goes to the server first; local info is cleared only when that request
                // succeeds.
                requstData(1);
                break;
            case R.id.income_layout:
                startActivity(new Intent(getActivity(), MyDetailActivity.class));
                break;
        }
    }

    private void requstData(int type) {
        String token = Utils.getData("token");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // A type other than 0 or 1 sends nothing, so neither callback follows.
        switch (type){
            case 0:
                treeMap.put("api", "game.game.user");
                treeMap.put("token", token);
                HttpUtils.getHttpUtils().executeGet(getActivity(), treeMap, type, this);
                break;
            case 1:
                treeMap.put("api", "passport.account.logout");
                treeMap.put("token", token);
                HttpUtils.getHttpUtils().executeGet(getActivity(), treeMap, type, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int type) {
        switch (type){
            case 0:
                try {
                    JSONObject obj = new JSONObject(result);
                    // As in the activity version, the service numbers are stored before the
                    // figures, so they are kept even when a reply lacks sum, yday or balance.
                    Constants.QQ_NUM = obj.getString("qq");
                    Constants.WX_NUM = obj.getString("wx");
                    String sum = obj.getString("sum");
                    String yday = obj.getString("yday");
                    String balance = obj.getString("balance");
                    binding.allIncome.setText(sum);
                    binding.yesIncome.setText(yday);
                    binding.money.setText(balance+"元");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // If the logout request fails, this branch never runs: the user stays signed
                    // in and only the toast from onRequestFail appears.
                    new LoginDataControl().deletUserInfo();
                    // The fragment's host activity is not finished here.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    @Override
    public void onRequestFail(String msg, String code, int type) {
        // The same toast serves both request types.
        MyToast.showSortToast(getActivity(), msg);
    }
}
