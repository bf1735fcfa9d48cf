/*
 * Shows the task list and claims task rewards. initData loads the list with request code 0; a tap
 * in TaskAdapter posts the task id on EventBus, getReward turns it into request code 1, and a
 * successful claim reloads the list so the new statuses appear. Both requests use this object as
 * callback and are told apart only by requestCode.
 */
package com.norrevex.qxz.game.mainmodule.taskmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.MBaseFragment;
import com.norrevex.qxz.game.databinding.FragmentTaskBinding;
import com.norrevex.qxz.game.mainmodule.taskmodule.adapter.TaskAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends MBaseFragment implements HttpRequestCallback {

    private FragmentTaskBinding binding;
    private TaskAdapter adapter;

    @Override
    protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskBinding.inflate(inflater);
        // Paired with unregister in onDestroyView, so a new view registers again; any String posted
        // on the default bus reaches getReward, since the subscription is typed only by String.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts without data; rows appear only once the list request succeeds.
        adapter = new TaskAdapter(getActivity(), null);

        binding.taskRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.taskRecycler.setAdapter(adapter);

        requestData(0);
    }

    public void requestData(int requestCode, String... data) {

        // A fresh map per call, so parameters from one request never carry into the next; TreeMap
        // keeps the keys in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();

        // The saved token is read on each call, so a token stored after this fragment was created
        // is still used.
        String token = Utils.getData("token");

        switch (requestCode) {
            //任务列表
            case 0:
                params.put("api", "game.game.task");
                params.put("token", token);
                HttpUtils.getHttpUtils().executeGet(getActivity(), params, requestCode, this);
                break;
            //领取奖励
            case 1:
                params.put("api", "game.game.task_reward");
                params.put("token", token);
                // Code 1 needs the task id as the first extra argument; calling it with none
                // throws ArrayIndexOutOfBoundsException.
                params.put("id", data[0]);
                HttpUtils.getHttpUtils().executeGet(getActivity(), params, requestCode, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int requestCode) {
        try {
            switch (requestCode) {
                case 0:
                    List<Map<String, Object>> taskList = FastJsonUtils.getList(result, "list");
                    // An empty or absent list leaves the rows already shown in place, so a reload
                    // that returns nothing does not clear the screen.
                    if (taskList != null && taskList.size() > 0) {
                        adapter.setList(taskList);
                    }
                    break;
                case 1:
                    MyToast.showSortToast(getActivity(), "领取成功！");
                    // Reloading after a claim refreshes every row's status from the server instead
                    // of changing the claimed row locally.
                    requestData(0);
                    break;
            }
        } catch (Exception e) {
            // Any parse error is only printed, so bad data leaves the list as it was and shows no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int requestCode) {
        MyToast.showSortToast(getActivity(), msg);
    }

    /**
     * MAIN mode runs the claim request on the main thread even if the id is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReward(String id) {
        requestData(1, id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

    }
}
