/*
 * Splash screen that asks for the device OAID, then opens either the login screen or the main
 * screen depending on whether a token is stored, and closes itself right away.
 */
package com.norrevex.qxz.game.mainmodule;

import android.content.Intent;
import android.text.TextUtils;

import com.android.library.util.Utils;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityStartBinding;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.util.Util;

/**
 * 启动页：读取OAID，已登录进入首页，否则进入登录页。
 */
public class StartActivity extends MBaseActivity {

    private ActivityStartBinding binding;

    @Override
    protected void bindView() {
        super.bindView();
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();
        // Nothing here waits for this callback, so the next screen can start before
        // Constants.OAID_VALUE is set. The value is left unchanged when the identifier is
        // unsupported, the supplier is null or the OAID is empty.
        Util.getOAID(this, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport && supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
                    Constants.OAID_VALUE = supplier.getOAID();
                }
            }
        });
        // A stored token means a logged-in user; logout deletes it.
        if (TextUtils.isEmpty(Utils.getData("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Removes the splash from the back stack, so pressing back on the next screen does not
        // return here.
        finish();
    }
}
