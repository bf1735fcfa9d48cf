/*
 * Shows the user's invite summary (inviter ID, invite count, earnings) and a copyable invite link,
 * with buttons that open the poster screen and the detailed friend list. requestData runs on every
 * onResume, so the figures are fetched again each time the fragment comes back into view, such as
 * after returning from either screen it opens. The init response fills the views and stores
 * inviteUrl for the copy button.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.databinding.FragmentIncomeBinding;
import com.norrevex.qxz.game.util.Util;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 * 邀请
 * */
public class IncomeFragment extends Fragment implements HttpRequestCallback {

    private FragmentIncomeBinding binding;

    private String inviteUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIncomeBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.picDialog.setOnClickListener(this::click);
        binding.copyUrl.setOnClickListener(this::click);
        binding.goDetail.setOnClickListener(this::click);
    }

    @Override
    public void onResume() {
        super.onResume();

        requestData();
    }

    private void click(View view){
        switch (view.getId()){
            case R.id.pic_dialog:
                Intent intent = new Intent(getActivity(), SharePosterActivity.class);
                startActivity(intent);
                break;
            case R.id.copy_url:
                // inviteUrl is set only by a successful init response; until then nothing is copied.
                String str = "简单玩游戏就能赚钱？提现秒到？" + "点击链接下载看看吧！"+inviteUrl;
                // The copy counts as a success only when a link exists and the clipboard write
                // returns true; either one failing gives the failure toast.
                if(!TextUtils.isEmpty(inviteUrl) && Util.copyBoard(getActivity(), str)){
                    MyToast.showSortToast(getActivity(), "复制成功");
                }else{
                    MyToast.showSortToast(getActivity(), "复制失败");
                }
                break;
            case R.id.go_detail:
                Intent in = new Intent(getActivity(), IncomeDetailActivity.class);
                startActivity(in);
                break;
        }
    }


    private void requestData() {
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("api","game.invite.init");
        map.put("token", Utils.getData("token"));
        // Flag 0 is the only flag this fragment sends, and it is the only case the success
        // handler's switch handles.
        HttpUtils.getHttpUtils().executeGet(getActivity(),map,0,this);
    }

    @Override
    public void onRequestSuccess(String result, int flag) {
        try {
            JSONObject json = new JSONObject(result);
            switch (flag){
                case 0:
                    // String.valueOf turns a numeric pid of 0 into "0", so a number zero and a
                    // string zero both hide the inviter row.
                    String pId = String.valueOf(json.get("pid"));
                    if (TextUtils.isEmpty(pId) || pId.equals("0")){
                        binding.parentLayout.setVisibility(View.GONE);
                    }else {
                        binding.parentLayout.setVisibility(View.VISIBLE);
                        binding.parentId.setText("邀请人ID: "+pId);
                    }
                    // json.get throws when a key is absent; the catch below then ends the update,
                    // so views after the missing key keep their earlier text.
                    inviteUrl = String.valueOf(json.get("url"));
                    String num = String.valueOf(json.get("invite_num"));
                    String amount = String.valueOf(json.get("r_send"));

                    binding.inviteNum.setText(num);
                    binding.inviteIncome.setText(amount);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int flag) {

    }
}
