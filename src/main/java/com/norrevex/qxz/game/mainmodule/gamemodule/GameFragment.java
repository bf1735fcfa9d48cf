/*
 * Home tab that shows the balance and yesterday's income, a row of entry points to other screens,
 * ad SDKs and game walls, a fixed game grid and two week-task lists. Each server call goes through
 * requestData with a TreeMap holding the token and an api name. Every reply arrives in
 * onRequestSuccess under the same type number. Claiming a task reward posts type 2 and, on
 * success, reloads types 0 and 1. A failure of any type only shows the server message as a toast.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.duoyou.task.openapi.DyAdApi;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseFragment;
import com.norrevex.qxz.game.databinding.FragmentGameBinding;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.WeekTaskAdapter;
import com.norrevex.qxz.game.mainmodule.invitemodule.SharePosterActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.MyDetailActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.WithdrawalActivity;
import com.norrevex.qxz.game.mainmodule.yuyin.YuyinUtil;
import com.norrevex.qxz.game.util.GameUtil;
import com.norrevex.qxz.game.util.Util;
import com.norrevex.qxz.game.util.adutil.ADUtils;
import com.norrevex.qxz.game.webmodule.QWHtmlActivity;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;
import com.toomee.mengplus.common.TooMeeConstans;
import com.toomee.mengplus.manager.TooMeeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 首页：余额和昨日收益、各个入口、游戏列表、每周任务。Request code 0 is the user data, 1 the week
 * tasks and 2 a task claim.
 */
public class GameFragment extends MBaseFragment implements HttpRequestCallback {

    private FragmentGameBinding binding;
    /**
     * Holds the rows from the reply's game_list; taskBadapter takes withdraw_list. Both start with
     * no data until type 1 answers.
     */
    private WeekTaskAdapter taskAadapter;
    private WeekTaskAdapter taskBadapter;

    @Override
    protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; MBaseFragment hands this root back from onCreateView.
        binding = FragmentGameBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * The figures and the week tasks are reloaded on every resume, as back from the withdraw or task
     * screens they may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData(0);
        // These also run on the first show, because onResume follows onViewCreated and initData
        // has already set up the adapters.
        requestData(1);
    }

    @Override
    protected void initData() {
        super.initData();
        // The reward video is loaded ahead, so a tap on the box can show it at once.
        ADUtils.getInstance().preLoadVideo(getActivity());

        // Every control below goes to click, which picks its action by view id.
        binding.withdraw.setOnClickListener(this::click);
        binding.detail.setOnClickListener(this::click);
        binding.rankLayout.setOnClickListener(this::click);
        binding.weekTaskLayout.setOnClickListener(this::click);
        binding.addLayout.setOnClickListener(this::click);
        binding.inviteLayout.setOnClickListener(this::click);
        binding.boxIcon.setOnClickListener(this::click);
        binding.yuyinLayout.setOnClickListener(this::click);
        binding.jxwLayout.setOnClickListener(this::click);
        binding.ywLayout.setOnClickListener(this::click);
        binding.dyIcon.setOnClickListener(this::click);
        binding.qwIcon.setOnClickListener(this::click);
        binding.pcddIcon.setOnClickListener(this::click);
        binding.ksLayout.setOnClickListener(this::click);
        binding.mtLayout.setOnClickListener(this::click);
        binding.mhLayout.setOnClickListener(this::click);

        // A two-column grid of the fixed tags from getGameData, with spacing between cells.
        GameAdapter gameAdapter = new GameAdapter(getActivity(), getGameData());
        binding.gameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.gameList.addItemDecoration(new SpacesItemDecoration(1, 1));
        binding.gameList.setAdapter(gameAdapter);

        // Created with a null list; both adapters send a claimed task id to requestData(2, id).
        taskAadapter = new WeekTaskAdapter(getActivity(), null);
        taskBadapter = new WeekTaskAdapter(getActivity(), null);
        taskAadapter.setGetRewardClick(id -> requestData(2, id));
        taskBadapter.setGetRewardClick(id -> requestData(2, id));
        binding.weekTaskListA.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.weekTaskListA.setAdapter(taskAadapter);
        binding.weekTaskListB.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.weekTaskListB.setAdapter(taskBadapter);
    }

    /**
     * Every tag GameAdapter handles, in grid order.
     */
    private List<String> getGameData() {
        List<String> list = new ArrayList<>();
        list.add("jxw");
        list.add("yw");
        list.add("dy");
        list.add("tj");
        list.add("gf");
        return list;
    }

    private void click(View view) {
        // The game walls get the stored id as their user id, as in GameAdapter.
        String userId = Utils.getData("id");
        // An id not listed here matches no case, so the tap does nothing.
        switch (view.getId()) {
            case R.id.withdraw:
                startActivity(new Intent(getActivity(), WithdrawalActivity.class));
                break;
            case R.id.detail:
                startActivity(new Intent(getActivity(), MyDetailActivity.class));
                break;
            case R.id.rank_layout:
                startActivity(new Intent(getActivity(), WeekRankActivity.class));
                break;
            case R.id.week_task_layout:
                startActivity(new Intent(getActivity(), WeekTaskActivity.class));
                break;
            case R.id.add_layout:
                startActivity(new Intent(getActivity(), AddActivity.class));
                break;
            case R.id.invite_layout:
                startActivity(new Intent(getActivity(), SharePosterActivity.class));
                break;
            case R.id.box_icon:
                ADUtils.getInstance().goVideo(getActivity());
                break;
            case R.id.yuyin_layout:
                YuyinUtil.getInstance().loadAd(getActivity());
                break;
            case R.id.jxw_layout:
                GameUtil.initJXWSDK(getActivity(), userId, Constants.OAID_VALUE);
                // This static flag is changed for the whole process, not only for this launch.
                TooMeeConstans.IS_OPEN_WEBVIEW_ONPAUSE = false;
                TooMeeManager.start(getActivity());
                break;
            case R.id.yw_layout:
                // YwSDK is initialized again on every tap with the current OAID, which is still
                // empty if StartActivity's callback has not set it yet.
                YwSDK.Companion.init(getActivity().getApplication(), "0", "0", "0", Constants.OAID_VALUE);
                YwSDK.Companion.refreshMediaUserId(userId);
                YwSDK_WebActivity.Companion.open(getActivity());
                break;
            case R.id.dy_icon:
                // The OAID is handed over before jumpAdList, together with the stored id as the
                // user id.
                DyAdApi.getDyAdApi().setOAID(Constants.OAID_VALUE);
                DyAdApi.getDyAdApi().jumpAdList(getActivity(), userId, 0);
                break;
            case R.id.qw_icon:
                startActivity(new Intent(getActivity(), QWHtmlActivity.class));
                break;
            case R.id.pcdd_icon:
                ((MainActivity) getActivity()).setTab("pcdd");
                break;
            // The three pages below are the ones AmuseFragment's tiles open.
            case R.id.ks_layout:
                // Each of these three opens an outside page in the browser through Util.goBrowser.
                Util.goBrowser(getActivity(), "https://sldtihruw.u65vgmpy3pz9f.com/page/kwaishop-pub-ditui-outside/entry?cc=share_wxms&kpf=IPHONE&traceId=2&fid=46854411&shareMethod=token&kpn=NEBULA&subBiz=KWAIXIAODIAN_DITUI&shareId=7169989291490&shareToken=YOUR_SHARE_TOKEN&shareMode=app&shareObjectId=46854411&sid=577744");
                break;
            case R.id.mt_layout:
                Util.goBrowser(getActivity(), "https://i.meituan.com/awp/hfe/block/index.html?cube_h=8f223e6c71b57f8988d7&utm_term=70280.cps.26490202&utm_campaign=AffProg&utm_medium=wandie&urpid=70280.161853967088.26490202.0&source=wandie&_rdt=1&utm_source=&utm_content=&noguide=1&cube_i=100272&appKey=YOUR_APP_KEY&boot_id=g_source_200");
                break;
            case R.id.mh_layout:
                Util.goBrowser(getActivity(), "https://m.manhuadao.cn/");
                break;
        }
    }

    /**
     * 0 用户数据，1 每周任务，2 领取任务奖励（args[0] 为任务id）
     */
    private void requestData(int type, String... args) {
        // TreeMap keeps the parameters sorted by key. The token is read fresh on each call and
        // goes with every request.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("token", Utils.getData("token"));
        switch (type) {
            case 0:
                map.put("api", "game.game.user");
                // The type is passed on as the request code, so onRequestSuccess can tell the
                // replies apart.
                HttpUtils.getHttpUtils().executeGet(getActivity(), map, type, this);
                break;
            case 1:
                map.put("api", "game.task.init");
                HttpUtils.getHttpUtils().executeGet(getActivity(), map, type, this);
                break;
            case 2:
                map.put("api", "game.task.reward");
                // Type 2 must be called with the task id as args[0]; called without it, this line
                // throws ArrayIndexOutOfBoundsException. It is the only request sent as POST.
                map.put("id", args[0]);
                HttpUtils.getHttpUtils().executePost(getActivity(), map, type, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int type) {
        try {
            switch (type) {
                case 0:
                    // Example: a reply with balance "12.50" and yday "0.30" shows those strings as
                    // they are. A missing key throws JSONException, which is caught below, and the
                    // old text stays.
                    JSONObject obj = new JSONObject(result);
                    binding.balance.setText(obj.getString("balance"));
                    binding.yesIncome.setText(obj.getString("yday"));
                    break;
                case 1:
                    List<Map<String, Object>> listGame = FastJsonUtils.getList(result, "game_list");
                    // A missing or empty list leaves the adapter's previous rows in place instead
                    // of clearing them; the same holds for withdraw_list below.
                    if (listGame != null && listGame.size() > 0) {
                        taskAadapter.setList(listGame);
                    }
                    List<Map<String, Object>> listWithdraw = FastJsonUtils.getList(result, "withdraw_list");
                    if (listWithdraw != null && listWithdraw.size() > 0) {
                        taskBadapter.setList(listWithdraw);
                    }
                    break;
                case 2:
                    // On a claimed reward, reloading types 0 and 1 updates the balance and both
                    // task lists.
                    MyToast.showTextToast(getActivity(), "领取成功！");
                    //刷新一下数据
                    requestData(0);
                    requestData(1);
                    break;
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the screen keeps what it already showed.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int type) {
        // The type is ignored here, so a failed claim and a failed refresh show the same kind of
        // toast.
        MyToast.showSortToast(getActivity(), msg);
    }
}
