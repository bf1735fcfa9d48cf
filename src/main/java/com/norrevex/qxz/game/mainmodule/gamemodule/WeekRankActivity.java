/*
 * Shows a weekly ranking list with the user's own rank, income and reward, and switches between
 * this week and last week with two tabs. Each tab selection sets period and calls requestData. The
 * response reaches onRequestSuccess or onRequestFail under the same request code. On success the
 * handler fills the adapter and text fields and stores the current activity id in nowPeriods,
 * which the last-week tab depends on.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityWeekRankBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.WeekRankAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 周排行页面
 */
public class WeekRankActivity extends MBaseActivity implements HttpRequestCallback {

    private ActivityWeekRankBinding binding;
    private WeekRankAdapter adapter;
    /**
     * Current activity id from the last successful response; it stays 0 until one arrives, so
     * before that the last-week tab shows no data.
     */
    private int nowPeriods = 0;
    /**
     * activity_id sent with the next request; 0 on the first load.
     */
    private int period = 0;

    @Override
    protected void bindView() {
        super.bindView();
        showStaus = false;
        binding = ActivityWeekRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();

        binding.periodsTab.addTab(binding.periodsTab.newTab().setText("本周排名"));
        binding.periodsTab.addTab(binding.periodsTab.newTab().setText("上周排名"));
        binding.periodsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    period = nowPeriods;
                    requestData(0);
                } else {
                    // Last week is nowPeriods - 1 and is requested only when nowPeriods exceeds 2.
                    // For example, 5 asks for 4, while 2 or less resets the figures to 0 and hides
                    // the list without sending a request.
                    if (nowPeriods > 2) {
                        period = nowPeriods - 1;
                        requestData(0);
                    } else {
                        MyToast.showTextToast(WeekRankActivity.this, "暂无数据！");
                        binding.myNum.setText("我的排名：" + "0");
                        binding.income.setText("0");
                        binding.reward.setText("0");
                        binding.rankList.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.back.setOnClickListener(v -> {
            finish();
        });

        // Starts with no rows; setList fills it when data arrives.
        adapter = new WeekRankAdapter(this, null);
        binding.rankList.setLayoutManager(new LinearLayoutManager(this));
        binding.rankList.setAdapter(adapter);

        // The first load sends period 0, and its response supplies nowPeriods.
        requestData(0);
    }

    /**
     * 请求数据
     */
    private void requestData(int type) {
        // TreeMap keeps the parameters sorted by key. type doubles as the request code, so the
        // success and failure handlers switch on the same value.
        TreeMap<String, Object> reqs = new TreeMap<>();
        switch (type) {
            case 0:
                //排行榜数据
                reqs.put("api", "game.rank.data");
                reqs.put("token", Utils.getData("token"));
                reqs.put("activity_id", String.valueOf(period));
                HttpUtils.getHttpUtils().executeGet(this, reqs, type, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int requestcode) {
        // A parse error or missing field is printed and ends handling, so later fields keep their
        // old values. For example, a response without "activity" updates the list but skips
        // nowPeriods and the user's figures.
        try {
            JSONObject object = new JSONObject(result);
            switch (requestcode) {
                case 0:
                    List<Map<String, Object>> listA = FastJsonUtils.getList(result, "list");
                    // An empty list leaves the adapter's old rows in place but hides the list.
                    if (listA.size() > 0) {
                        binding.rankList.setVisibility(View.VISIBLE);
                        adapter.setList(listA);
                    } else {
                        MyToast.showTextToast(this, "暂无数据！");
                        binding.rankList.setVisibility(View.INVISIBLE);
                    }
                    nowPeriods = object.getJSONObject("activity").getInt("id");
                    JSONObject mys = object.getJSONObject("my");
                    binding.myNum.setText("我的排名：" + mys.get("rank"));
                    binding.income.setText(mys.get("income") + "元");
                    binding.reward.setText("+" + mys.get("reward") + "元");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int requestcode) {
        switch (requestcode) {
            case 0:
                // Failure resets the figures to 0 and hides the list before showing the server
                // message.
                binding.rankList.setVisibility(View.INVISIBLE);
                binding.myNum.setText("我的排名：" + "0");
                binding.income.setText("0");
                binding.reward.setText("0");
                break;
        }
        MyToast.showTextToast(this, msg);
    }
}
