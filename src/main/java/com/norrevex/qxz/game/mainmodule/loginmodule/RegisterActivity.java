/*
 * Runs the registration screen, built with view binding. The get-code button requests a
 * registration SMS for the entered phone as request 1. Success starts a 90-second countdown that
 * disables the button. The register button validates phone, code and matching passwords, then
 * posts them with an invite id and device identifier as request 0. Success opens the login screen,
 * and on first window focus an invite code from the clipboard or store fills its field.
 */
package com.norrevex.qxz.game.mainmodule.loginmodule;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityRegisterBinding;
import com.norrevex.qxz.game.util.Util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class RegisterActivity extends MBaseActivity implements HttpRequestCallback {

    private ActivityRegisterBinding binding;
    private String  inviteStr,pswStr,phoneStr,codeStr;
    private Timer mTimer;
    private TimerTask mTimerTask;
    //每次发送验证码 需要点击按钮 的等待时间
    private long mCount = 0;

    @Override
    protected void bindView() {
        super.bindView();
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();
        // Reading waits for window focus, since Android 10 and later only lets the focused app
        // read the clipboard; the listener then removes itself so this runs once.
        getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if(hasFocus){
                    getInviteCode();
                    getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                }
            }
        });
        binding.register.setOnClickListener(this::click);
        binding.getCode.setOnClickListener(this::click);
    }

    /**
     * 从剪贴板中获取邀请码
     */
    private void getInviteCode(){
        String clipboardCodeStr = Util.getClipbordMsg(this);
        String spCodeStr        = Utils.getData(Constants.INVITE_CODE_KEY);
        // A clipboard value starting with userid_ wins and is stored under INVITE_CODE_KEY when it
        // differs from the saved one; otherwise a saved value with that prefix is used, else
        // nothing.
        if(!TextUtils.isEmpty(clipboardCodeStr) && clipboardCodeStr.startsWith("userid_")){
            if(TextUtils.isEmpty(spCodeStr) || !spCodeStr.equals(clipboardCodeStr)){
                Utils.saveData(Constants.INVITE_CODE_KEY+","+clipboardCodeStr);
            }
        }else{
            if(!TextUtils.isEmpty(spCodeStr) && spCodeStr.startsWith("userid_")){
                clipboardCodeStr = spCodeStr;
            }else{
                clipboardCodeStr = "";
            }
        }

        if(!TextUtils.isEmpty(clipboardCodeStr) && clipboardCodeStr.startsWith("userid_")){
            // Splitting on id_ keeps what follows the prefix: userid_123 gives [user, 123], so 123
            // fills the field; a bare userid_ gives one part and leaves the field as it was.
            String[] data = clipboardCodeStr.split("id_");
            String code = data.length > 1 ? data[1] : "";
            if(!TextUtils.isEmpty(code)){
                binding.yqEdt.setText(code);
            }
        }

    }

    private void click(View view){
        int id = view.getId();
        if(id == R.id.get_code){
            getCode();
        }else if(id == R.id.register){
            if(checkInputMsg()){
                requestData(0);
            }
        }
    }

    private void getCode(){
        // Ignores clicks while more than one second of countdown remains; the timer also makes the
        // button unclickable meanwhile.
        if(mCount > 1){
            return;
        }
        phoneStr = binding.phoneEdt.getText().toString().trim();
        if(TextUtils.isEmpty(phoneStr)){
            MyToast.showSortToast(this,"请输入手机号！");
            return;
        }
        requestData(1);
    }

    private boolean checkInputMsg(){
        phoneStr = binding.phoneEdt.getText().toString().trim();
        if(TextUtils.isEmpty(phoneStr)){
            MyToast.showSortToast(this,"请输入手机号！");
            return false;
        }
        codeStr = binding.checkCodeEdt.getText().toString().trim();
        if(TextUtils.isEmpty(codeStr)){
            MyToast.showSortToast(this,"请输入验证码！");
            return false;
        }
        String pswStr1 = binding.pswEdt.getText().toString().trim();
        if(TextUtils.isEmpty(pswStr1)){
            MyToast.showSortToast(this,"请输入密码！");
            return false;
        }else if(pswStr1.length() < 6){
            MyToast.showSortToast(this,"密码长度不能小于6位！");
            return false;
        }

        String pswStr2 = binding.pswReEdt.getText().toString().trim();
        if(TextUtils.isEmpty(pswStr2)){
            MyToast.showSortToast(this,"请再次输入密码！");
            return false;
        }else if(!pswStr1.equals(pswStr2)){
            MyToast.showSortToast(this,"两次密码不一致，请重新输入！");
            return false;
        }else{
            pswStr = pswStr1;
        }

        // The invite field is optional; requestData sends an empty one as pid 0.
        inviteStr = binding.yqEdt.getText().toString().trim();

        return true;
    }

    /**
     * index is also the request code, so replies reach onRequestSuccess under the same number; the
     * fields read here are filled by checkInputMsg or getCode, which must run first.
     */
    private void requestData(int index){
        TreeMap<String,Object> paramMap = new TreeMap<>();
        switch (index){
            case 0: //注册
                paramMap.put("api","passport.account.reg");
                paramMap.put("phone",phoneStr);
                paramMap.put("code",codeStr);
                paramMap.put("password",pswStr);
                if(TextUtils.isEmpty(inviteStr)){
                    paramMap.put("pid","0");
                }else{
                    paramMap.put("pid",inviteStr);
                }
                paramMap.put("imei",Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q? Constants.OAID_VALUE : Util.getImei(this));
                HttpUtils.getHttpUtils().executePost(this,paramMap,index,this);
                break;
            case 1: //获取验证码
                paramMap.put("api","sms.send.send");
                paramMap.put("phone",phoneStr);
                paramMap.put("type","reg");
                HttpUtils.getHttpUtils().executeGet(this,paramMap,index,this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int requestCode) {
        switch (requestCode){
            case 0:
                try{
                    MyToast.showSortToast(this,"注册成功！");
                    startActivity(new Intent(this,LoginActivity.class));
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try{
                    // Cancelling any earlier timer first keeps an old countdown from also lowering
                    // mCount.
                    mCount = 90;
                    if (mTimer != null){
                        mTimer.cancel();
                    }
                    startCount();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String error, String code, int requestCode) {
        MyToast.showSortToast(this,error);
    }

    public void startCount(){
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so view changes are posted to the UI
                // thread; each tick shows the count, then lowers it.
                runOnUiThread(() -> {
                    // From 90 the label reads 90 down to 1 over 90 ticks; the tick that sees 0
                    // re-enables the button and cancels the timer, and mCount ends at -1.
                    if (mCount > 0) {
                        binding.getCode.setClickable(false);
                        binding.getCode.setTextColor(getResources().getColor(R.color.colorCCCCCC));
                        binding.getCode.setText(mCount + "秒后重发");
                    } else {
                        binding.getCode.setClickable(true);
                        binding.getCode.setTextColor(getResources().getColor(R.color.colorFF973A));
                        binding.getCode.setText("重新获取");
                        //结束倒计时
                        mTimer.cancel();
                    }
                    mCount--;
                });
            }
        };
        // The first tick fires at once, then every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the views of a destroyed activity.
        if(mTimer != null){
            mTimer.cancel();
            if(mTimerTask != null){
                mTimerTask.cancel();
                mTimerTask = null;
            }
            mTimer = null;
        }
    }
}
