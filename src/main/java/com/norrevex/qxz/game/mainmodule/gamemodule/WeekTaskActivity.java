/*
 * Shows two weekly task lists, game tasks and withdrawal tasks, each with its own adapter and
 * summary line. requestData sends either the init request (type 0, GET) or a reward claim (type 1,
 * POST with a task id), and the type returns as the request code. A successful claim triggers a
 * fresh init so the counts and lists update.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.text.Html;
import android.text.Spanned;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityWeekTaskBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.WeekTaskAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 每周提现任务
 */
public class WeekTaskActivity extends MBaseActivity implements HttpRequestCallback {

    private ActivityWeekTaskBinding binding;
    /**
     * taskAadapter backs taskAList with game_list; taskBadapter backs taskBList with
     * withdraw_list.
     */
    private WeekTaskAdapter taskAadapter;
    private WeekTaskAdapter taskBadapter;

    @Override
    protected void bindView() {
        super.bindView();
        showStaus = false;
        binding = ActivityWeekTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        binding.back.setOnClickListener(v -> {
            finish();
        });

        taskAadapter = new WeekTaskAdapter(this, null);
        taskBadapter = new WeekTaskAdapter(this, null);

        binding.taskAList.setLayoutManager(new LinearLayoutManager(this));
        binding.taskAList.setAdapter(taskAadapter);
        binding.taskBList.setLayoutManager(new LinearLayoutManager(this));
        binding.taskBList.setAdapter(taskBadapter);

        requestData(0);
    }


    /**
     * 请求数据
     */
    public void requestData(int type, String... args) {
        // Type 1 reads args[0] as the task id, so it must get one argument or it throws
        // ArrayIndexOutOfBoundsException. Type 0 ignores args, and other types send nothing.
        TreeMap<String, Object> reqs = new TreeMap<>();
        switch (type) {
            case 0:
                //任务数据
                reqs.put("api", "game.task.init");
                reqs.put("token", Utils.getData("token"));
                HttpUtils.getHttpUtils().executeGet(this, reqs, type, this);
                break;
            case 1:
                //领取奖励
                reqs.put("api", "game.task.reward");
                reqs.put("token", Utils.getData("token"));
                reqs.put("id", args[0]);
                HttpUtils.getHttpUtils().executePost(this, reqs, type, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int requestcode) {
        try {
            // A parse error or missing field is printed and stops the rest of the branch, so the
            // lists may keep their earlier contents.
            JSONObject object = new JSONObject(result);
            switch (requestcode) {
                case 0:
                    //游戏情况
                    String game = String.valueOf(object.get("game"));
                    String withdraw = String.valueOf(object.get("withdraw"));
                    // Each value is wrapped in a font tag so Html.fromHtml colours it #ff973a; for
                    // example, game 3 shows the label followed by a coloured 3.
                    Spanned gameText = Html.fromHtml("已完成任务个数：<font color=#ff973a>" + game + "</font>");
                    Spanned withdrawText = Html.fromHtml("已累计提现金额：<font color=#ff973a>" + withdraw + "</font>");
                    binding.taskAMsg.setText(gameText);
                    binding.taskBMsg.setText(withdrawText);

                    //游戏任务
                    List<Map<String, Object>> listGame = FastJsonUtils.getList(result, "game_list");
                    // Empty lists leave the adapter's earlier rows in place.
                    if (listGame.size() > 0) {
                        taskAadapter.setList(listGame);
                    }

                    //提现任务
                    List<Map<String, Object>> listWithdraw = FastJsonUtils.getList(result, "withdraw_list");
                    if (listWithdraw.size() > 0) {
                        taskBadapter.setList(listWithdraw);
                    }

                    break;

                case 1:
                    // After a successful claim the whole page is reloaded through type 0 instead
                    // of being updated locally.
                    MyToast.showTextToast(this, "领取成功！");
                    //刷新一下数据
                    requestData(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int requestcode) {
        // A failure of either request only shows the server message; both lists keep their
        // contents.
        MyToast.showTextToast(this, msg);
    }
}
