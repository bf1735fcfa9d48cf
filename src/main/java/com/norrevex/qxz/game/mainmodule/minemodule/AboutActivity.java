/*
 * Shows the installed version name and, when the check view is tapped, asks the server for the
 * latest version through HttpUtils, with this activity as the callback. bindView inflates and
 * binds the views before initData reads them. The reply arrives in onRequestSuccess or
 * onRequestFail. If the reply's numeric version is higher than the local version code, an update
 * dialog opens; otherwise a toast says the app is current.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.update.CancelListener;
import com.android.library.update.UpdateVersion;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.MBaseActivity;

import java.util.TreeMap;

import org.json.JSONObject;

public class AboutActivity extends MBaseActivity implements HttpRequestCallback {
    @BindView(R.id.version_code)
    TextView versionTv;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String versionName = Utils.getVersionName(this);
        versionTv.setText("版本号："+versionName);

        // Each tap sends a new request with type 0, and onRequestSuccess does not look at that
        // type.
        findViewById(R.id.check).setOnClickListener(view -> {
            request();
        });
    }

    private void request() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("api", "game.game.ver");
        // Only the api key is sent; the type 0 is handed back unchanged to the callbacks.
        HttpUtils.getHttpUtils().executeGet(this, treeMap, 0, this);
    }

    @Override
    public void onRequestSuccess(String result, int type) {
        try {
            JSONObject obj = new JSONObject(result);
            int versionCode = Utils.getVersionCode(this);
            // The server's version string is parsed as an integer and compared with the local
            // integer version code, not the version name. For example, local code 3 and server "4"
            // opens the dialog, while server "3" shows the up-to-date toast. A missing key or a
            // non-numeric value throws into the catch, so nothing is shown.
            int newVersion = Integer.parseInt(obj.getString("version"));
            if (versionCode < newVersion) {
                String url = obj.getString("url");
                String forced = obj.getString("forced");
                String description = "发现新版本，请升级！";
                String des = "10";
                String versionName = "1.0.0";
                // The new version number is passed on as a string, and forced is passed as the
                // text taken from the reply.
                UpdateVersion updateVersion = new UpdateVersion(this, url, String.valueOf(newVersion), forced, description, des, versionName);
                updateVersion.showUpdateDialog(new CancelListener() {
                    @Override
                    public void cancel() {

                    }
                });
            }else {
                MyToast.showSortToast(this,"当前为最新版本！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int type) {
        MyToast.showSortToast(this, msg);
    }
}
