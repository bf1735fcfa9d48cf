/*
 * Runs the login screen and exits the app on a double back press. The login button checks that
 * phone and password are non-empty, then posts them with a device identifier as request 0. On
 * success the JSON reply goes to LoginDataControl to store session fields, the main screen opens
 * and this one finishes. Failures show the returned error text, and the register button opens the
 * registration screen.
 */
package com.norrevex.qxz.game.mainmodule.loginmodule;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.IApplication;
import com.android.library.commonitem.EditTextItem;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.util.Util;

import java.util.TreeMap;

import org.json.JSONObject;

public class LoginActivity extends MBaseActivity implements HttpRequestCallback {

    /**
     * Time in milliseconds of the last back press that showed the quit hint; starting at 0 means
     * the first press always shows it.
     */
    private long    exitTime = 0;
    @BindView(R.id.user_phone)
    EditTextItem    phoneEdt;
    @BindView(R.id.user_pwd)
    EditTextItem    pswEdt;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.user_login,R.id.register})
    public void click(View v){
        int id = v.getId();
        switch (id){
            case R.id.user_login:
                // Input is trimmed, so whitespace-only text counts as empty and stops the request.
                String phoneStr = phoneEdt.getEditTextText().getText().toString().trim();
                if(TextUtils.isEmpty(phoneStr)){
                    MyToast.showSortToast(this,"请输入手机号码！");
                    return;
                }

                String pswStr = pswEdt.getEditTextText().getText().toString().trim();
                if(TextUtils.isEmpty(pswStr)){
                    MyToast.showSortToast(this,"请输入密码！");
                    return;
                }

                requestLogin(phoneStr,pswStr);

                break;
            case R.id.register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
        }
    }

    private void requestLogin(String phone,String pwd){
         TreeMap<String, Object> paramMap = new TreeMap<>();
         paramMap.put("api","passport.account.login");
         paramMap.put("phone",phone);
         paramMap.put("pwd",pwd);
         // From Android 10 (API 29) the stored OAID value is sent in the imei field; older
         // versions read the IMEI through Util.
         paramMap.put("imei",Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q? Constants.OAID_VALUE : Util.getImei(this));
         HttpUtils.getHttpUtils().executePost(this,paramMap,0,this);
    }

    @Override
    public void onRequestSuccess(String result, int requestCode) {
        // Only request code 0, the login call, is handled; a parse or save error is only printed,
        // leaving the user on this screen with no message.
        if(requestCode == 0){
            try{
                JSONObject object = new JSONObject(result);
                LoginDataControl dataControl = new LoginDataControl();
                dataControl.saveUserInfo(object);
                MyToast.showSortToast(this,"登录成功！");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestFail(String error, String code, int requestCode) {
        MyToast.showSortToast(this,error);
    }

    //监听退出键（double key to exit app）
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the hint and sets exitTime; another at 11500 ms
            // (gap 1500) exits, while one at 12500 ms (gap 2500) shows the hint again and restarts
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToast.showTextToast(IApplication.mContext, getResources().getString(
                        R.string.quitApp));// 距上次按键超过2秒时提示再按一次退出
                exitTime = System.currentTimeMillis();
            } else {
                //退出app
                IApplication.getInstance().exit();
                System.exit(0);
            }
            // Back presses are consumed here, so the default back handling never runs; other keys
            // go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
