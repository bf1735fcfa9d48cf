/*
 * Hosts a wall page in a WebView and acts as that page's native bridge. The page calls postMessage
 * with a JSON command, which leads to an install check, app-name tracking, APK download, app
 * launch or link opening. Results go back as javascript: calls posted onto the WebView. Downloads
 * run through Aria, whose events arrive through the listener proxy in running, taskComplete and
 * taskFail; taskComplete installs the APK stored under its task id. URLs under QW_WALL stay in the
 * WebView, and other http links open in an external browser.
 */
package com.norrevex.qxz.game.webmodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.library.IApplication;
import com.android.library.file.FileUtils;
import com.android.library.util.MD5;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.norrevex.qxz.game.application.MApplication;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityHtmlBinding;
import com.norrevex.qxz.game.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QWHtmlActivity extends MBaseActivity {


    ActivityHtmlBinding binding;
    /**
     * Holds the last non-empty package name given to CheckInstall, isAppInstalled or launchApp.
     */
    String packageName;//app包名
    /**
     * Built in initView; downloadAPP computes the same directory again on its own.
     */
    String savePath;//存储路径
    /**
     * Set by the page through setAppName. running forwards progress only while this matches
     * lastDownAppName.
     */
    String appName;//app名称
    /**
     * URL of the latest downloadAPP call. running compares each task's key with it, so only the
     * newest download reports progress.
     */
    String downUrl;//下载地址

    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static String lastDownAppName;//最后一次点击下载app名字
    /**
     * Maps an Aria task id, as a string, to the APK path. Entries are added per download and never
     * removed, and being static they outlive the activity.
     */
    public static Map<String, String> filePaths = new HashMap<>();
    private static final String QW_WALL = "https://xq.xiaobeid.com/";//墙的页面，只有它们在这里打开

    @Override
    protected void bindView() {
        binding = ActivityHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        binding.webTitle.getTitleTv().setText("趣嘻赚");
        savePath = FileUtils.getSDCardBaseDir() + "/Android/data/" + IApplication.mContext.getPackageName() + File.separator + "zsjapk/";
        binding.webTitle.setRightTv(this, "关闭", v -> finish());
        // Registers this activity with Aria so task events reach it through the listener proxy.
        // Without this, running, taskComplete and taskFail would not be called.
        Aria.download(this).register();
        binding.webTitle.getBackIcon().setOnClickListener(v -> {
            if (binding.mWeb.canGoBack()) {//返回上一页面
                binding.mWeb.goBack();
            } else {//关闭页面
                finish();
            }
        });
        binding.htmlLoadLayout.setVisibility(View.VISIBLE);

        WebSettings webSettings = binding.mWeb.getSettings();

        // JS 支持
        webSettings.setJavaScriptEnabled(true);

        // Text zoom fixed at 100 keeps page text at its designed size whatever the system font
        // scale.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //页面缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置 支持js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //允许加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Exposes this activity as "android". Only the @JavascriptInterface methods (postMessage,
        // isAppInstalled, openBrowser and openLink) can be called from the page. setAppName,
        // CheckInstall, downloadAPP and launchApp are reached only through postMessage.
        binding.mWeb.addJavascriptInterface(this, "android");

        binding.mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The wall prefix is tested first because its URLs also start with "http".
                // Reversing the order would send wall pages to the browser.
                if (url.startsWith(QW_WALL)) {
                    binding.mWeb.loadUrl(url);
                    return true;
                } else if (url.startsWith("http")) {//墙外的页面交由浏览器打开
                    openBrowser(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        //设置WebChromeClient类
        binding.mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 70) {
                    binding.htmlLoadLayout.setVisibility(View.GONE);
                    binding.mWeb.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.mWeb.loadUrl(initQWUrl());
    }

    /**
     * Builds the wall entry URL. keycode is the lower-case MD5 of pid, deviceid, the literal "2"
     * (matching ptype=2), uid and token, joined with no separators. deviceids joins deviceid, two
     * IMEI slots and the MEID with commas. An empty or "0" OAID becomes an empty deviceid before
     * both uses. Values are appended as they are, and the URL ends with a trailing "&".
     */
    private String initQWUrl() {
        String uid = Utils.getData("id");
        String deviceid = Constants.OAID_VALUE;
        if (TextUtils.isEmpty(Constants.OAID_VALUE) || "0".equals(Constants.OAID_VALUE)) {
            deviceid = "";
        }
        String deviceids = deviceid
                + "," + Util.getIMEI(this, 0)
                + "," + Util.getIMEI(this, 1)
                + "," + Util.getMEID(this);
        String pid = "YOUR_WALL_PID";
        String token = "YOUR_WALL_TOKEN";
        String keycode = MD5.getMD5(pid + deviceid + "2" + uid + token).toLowerCase();
        StringBuffer urlStr = new StringBuffer();
        urlStr.append(QW_WALL + "integrawall").append("?")
                .append("ptype=2&")
                .append("deviceid=").append(deviceid).append("&")
                .append("pid=").append(pid).append("&")
                .append("userid=").append(uid).append("&")
                .append("keycode=").append(keycode).append("&")
                .append("newversion=1&")
                .append("deviceids=").append(deviceids).append("&")
                .append("os_version=").append(Build.VERSION.SDK_INT).append("&");
        return urlStr.toString();
    }

    /**
     * Single entry point for the page. args must be JSON with a string "func" and an object
     * "params". An unknown func does nothing. Malformed JSON or a missing key throws
     * JSONException, which is only printed. It runs on the JavaScript bridge thread, which is why
     * the handlers post their WebView calls.
     */
    @JavascriptInterface
    public void postMessage(String args) {
        try {
            //{ func: funcName, params: args };
            JSONObject jsonObject = new JSONObject(args);
            String func = jsonObject.getString("func");
            JSONObject params = jsonObject.getJSONObject("params");
            switch (func) {
                case "isAppInstalled":
                    CheckInstall(params.getString("name"));
                    break;
                case "setAppName":
                    setAppName(params.getString("text"));
                    break;
                case "downloadAPP":
                    downloadAPP(params.getString("name"));
                    break;
                case "launchApp":
                    launchApp(params.getString("name"));
                    break;
                case "openLink":
                    // openLink acts only on status "true" or "false".
                    String status = params.getString("status");
                    openLink(params.getString("url"), status);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置app名称
     */
    public void setAppName(String text) {
        this.appName = text;
    }

    //APP是否已安装
    public void CheckInstall(String packageName) {
        // Answers the page through changeAppInstallBtn(true or false). An empty name reports false
        // and leaves packageName unchanged. Each loadUrl is posted so it runs on the WebView's own
        // thread.
        boolean isInstall = false;
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
            isInstall = Utils.checkAppInstallation(this, packageName);
        }
        if (isInstall) {
            binding.mWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.mWeb.loadUrl("javascript:changeAppInstallBtn(true)");
                }
            });
        } else {
            binding.mWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.mWeb.loadUrl("javascript:changeAppInstallBtn(false)");
                }
            });
        }
    }

    //APP是否已安装
    @JavascriptInterface
    public String isAppInstalled(String args) {
        // Does the same check as CheckInstall but answers twice: CheckInstall_Return(1 or 0) is
        // posted to the page, and "true" or "false" is returned directly to the JavaScript caller.
        boolean isInstall = false;
        if (!TextUtils.isEmpty(args)) {
            packageName = args;
            isInstall = Utils.checkAppInstallation(this, args);
        }
        if (isInstall) {
            binding.mWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.mWeb.loadUrl("javascript:CheckInstall_Return(1)");
                }
            });
        } else {
            binding.mWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.mWeb.loadUrl("javascript:CheckInstall_Return(0)");
                }
            });
        }
        return String.valueOf(isInstall);
    }

    //下载app
    public void downloadAPP(String url) {
        // The name is the last path segment. For example, .../get?id=abcdef123456789 has no
        // ".apk", so its last 10 characters "f123456789" plus ".apk" are used. A segment
        // containing ".apk" anywhere is kept whole, query included. An empty url gives ".apk", but
        // the download is then skipped by the check below.
        String apkName = url.substring(url.lastIndexOf("/") + 1);
        if (!apkName.contains(".apk")) {//如果当前下载地址里面不包含应用名,则取URL后10位
            if (apkName.length() > 10) apkName = apkName.substring(apkName.length() - 10);
            apkName += ".apk";
        }
        String dirPath = FileUtils.getSDCardBaseDir() + "/Android/data/" + IApplication.mContext.getPackageName() + File.separator + "zsjapk/";
        if (!TextUtils.isEmpty(url)) {
            File f = new File(dirPath);
            if (!f.exists()) {
                f.mkdirs();//目录不存在则创建
            }
            String apkPath = dirPath + apkName;

            // Both fields are overwritten on each call, so starting a second download stops
            // progress reports for the first.
            downUrl = url;
            lastDownAppName = appName;
            // create() returns the task id, which taskComplete reads back from the task entity to
            // find this path.
            long taskId = Aria.download(this).load(url).setFilePath(apkPath).create();
            filePaths.put(String.valueOf(taskId), apkPath);
        }
    }

    protected void running(DownloadTask task) {
        // Progress is sent only for the latest download (key equal to downUrl), and only while the
        // page's current appName is still the one being downloaded. For example, after
        // setAppName("B"), progress for app A's task goes unreported.
        if (!TextUtils.isEmpty(appName) && appName.equals(lastDownAppName) && task.getKey().equals(downUrl)) {
            int progress = task.getPercent();
            binding.mWeb.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's downloadGame with the percent and the app name, both as
                    // quoted strings.
                    binding.mWeb.loadUrl("javascript:downloadGame('" + progress + "','" + appName + "')");
                }
            });
        }
    }

    /**
     * Sends 100 to the page before looking up the APK path. A task id that is not in filePaths
     * only updates the page.
     */
    void taskComplete(DownloadTask task) {
        long id = task.getEntity().getId();
        binding.mWeb.post(new Runnable() {
            @Override
            public void run() {
                binding.mWeb.loadUrl("javascript:downloadGame('" + 100 + "','" + appName + "')");
            }
        });
        if (filePaths.containsKey(String.valueOf(id))) {
            Utils.installApk(filePaths.get(String.valueOf(id)), MApplication.mContext);
        }
    }

    /**
     * Reports 100 to the page just as completion does, then shows a failure toast. No install is
     * attempted, and the filePaths entry stays.
     */
    void taskFail(DownloadTask task) {
        binding.mWeb.post(new Runnable() {
            @Override
            public void run() {
                binding.mWeb.loadUrl("javascript:downloadGame('" + 100 + "','" + appName + "')");
            }
        });
        MyToast.showTextToast(this, "下载失败！");
    }

    //打开app
    public void launchApp(String packageName) {
        // Empty names are ignored. Otherwise it records the package and hands off to
        // Utils.swapApp.
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
            Utils.swapApp(this, packageName);
        }
    }

    //召唤显示浏览器
    @JavascriptInterface
    public void openBrowser(String args) {
        // Opens the given string as a URI with ACTION_VIEW. If no app can handle it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(args));
        startActivity(intent);
    }

    //处理链接
    @JavascriptInterface
    public void openLink(String url, String isExternal) {
        // Only the exact strings "true" and "false" do anything. The "false" case passes no
        // "title" extra, so HtmlActivity shows a null title.
        switch (isExternal) {
            case "true"://使用外部浏览器
                openBrowser(url);
                break;
            case "false"://使用APP自己的页面
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }


    /**
     * The back key steps through WebView history while it can. Only on the first page does it fall
     * to the default handling, which finishes the activity.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) { // 覆盖手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            if (binding.mWeb.canGoBack()) {//返回上一页面
                binding.mWeb.goBack();
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both clients are detached after super so no later page callback reaches the binding.
        binding.mWeb.setWebChromeClient(null);
        binding.mWeb.setWebViewClient(null);
        binding.mWeb.getSettings().setJavaScriptEnabled(false);
        binding.mWeb.clearCache(true);
        binding.mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
