/*
 * Shows a level name and a num/sum progress figure. initView sends one request with code 0, and
 * onRequestSuccess fills the two text views from the JSON reply.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityAddBinding;

import java.util.TreeMap;

import org.json.JSONObject;

public class AddActivity extends MBaseActivity implements HttpRequestCallback {
    private ActivityAddBinding binding;

    @Override
    protected void bindView() {
        super.bindView();
        showStaus = false;
        binding = ActivityAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        binding.back.setOnClickListener(view -> {
           AddActivity.this.finish();
        });
        // Code 0 is the only code requestData sends for and the only one onRequestSuccess handles;
        // any other code builds an empty map and sends nothing.
        requestData(0);
    }
    private void requestData(int requestCode) {
        TreeMap<String, Object> map = new TreeMap<>();
        if (requestCode == 0) {
            map.put("api", "game.task.vip");
            map.put("token", Utils.getData("token"));
            HttpUtils.getHttpUtils().executeGet(AddActivity.this, map, requestCode, AddActivity.this);
        }
    }
    @Override
    public void onRequestSuccess(String result, int which) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (which == 0) {
                // Each get throws if its key is missing, which jumps to the catch before any text
                // is set, so a reply lacking any of the four keys leaves both views unchanged.
                String vip = String.valueOf(jsonObject.get("vip"));
                String add = String.valueOf(jsonObject.get("add"));
                String num = String.valueOf(jsonObject.get("num"));
                String sum = String.valueOf(jsonObject.get("sum"));
                binding.levelName.setText(vip);
                // For num 3 and sum 10 this shows "3/10"; String.valueOf turns numeric JSON values
                // into their decimal text.
                binding.progress.setText(num + "/" + sum);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int which) {

    }
}
