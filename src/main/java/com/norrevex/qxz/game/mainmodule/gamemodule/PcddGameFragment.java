/*
 * Hosts a WebView showing the wall pages under PCDD_WALL and registers the fragment itself as the
 * page's "android" script object. The list URL is built from the stored user id, device
 * identifiers and an MD5 key. Page scripts call the @JavascriptInterface methods to check or open
 * apps, open the browser or a chat link, or download an APK through Aria, whose events come back
 * through the listener proxy. File inputs open a camera-or-album dialog, and the pending
 * ValueCallback is held in a field until a result, a cancel or a failure answers it once.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.library.IApplication;
import com.android.library.file.FileUtils;
import com.android.library.util.MD5;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.databinding.FragmentWebPcddBinding;
import com.norrevex.qxz.game.util.Util;

import java.io.File;

/**
 * 应用内游戏页
 */
public class PcddGameFragment extends Fragment {
    /**
     * Set in onCreateView; every view access below goes through it, including the Runnables posted
     * from bridge calls.
     */
    private FragmentWebPcddBinding binding;
    /**
     * Millisecond timestamp plus .png, kept so onActivityResult can rebuild the photo file from
     * PATH after the camera returns.
     */
    private String imageName;
    private Thread downloadThread;
    public final int ON_DOWNLOAD = 1;
    public final int DOWNLOAD_SUCCESS = 2;
    public final int DOWNLOAD_ERROR = 3;
    /**
     * Directory for downloaded APKs under the app's Android/data folder; it is built in
     * onViewCreated, so TMdownload relies on that having run.
     */
    private String savePath;
    /**
     * URL of the latest TMdownload request; running reacts only to the task whose key equals it.
     */
    private String downUrl;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQ_CAMERA = 1;
    private static final int REQ_CHOOSE = 2;
    /**
     * Camera output folder shared by openCamera and onActivityResult.
     */
    private static final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";
    /**
     * Each stored chooser callback is answered exactly once, with a result or null, and then set
     * back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private String tag = "pcdd";
    /**
     * Last package name passed to CheckInstall or OpenAPP, used with tag in the APK file name;
     * before either call it is null and the name becomes pcddnull.apk.
     */
    private String packageName;
    /**
     * User id the current page was built with; starting at "0" means the first onResume loads
     * unless the stored id is itself "0".
     */
    private String userID = "0";
    /**
     * The wall's own pages, the only ones opened here with the bridge
     */
    private static final String PCDD_WALL = "https://ifsapp.pceggs.com/";

    /**
     * Factory returning a new fragment with an empty arguments Bundle.
     */
    public static PcddGameFragment getInstance() {
        PcddGameFragment fragment = new PcddGameFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWebPcddBinding.inflate(inflater);
        return binding.getRoot();
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置保存路径
        savePath = FileUtils.getSDCardBaseDir() + "/Android/data/" + IApplication.mContext.getPackageName() + File.separator + "pcddapk/";
        // Registers this fragment with Aria so download events reach the listener proxy; onDestroy
        // removes the tasks and unregisters.
        Aria.download(this).register();
        binding.gameWeb.setVerticalScrollBarEnabled(false);
        // Makes every @JavascriptInterface method callable as window.android; WebView runs these
        // calls on a background thread, which is why results go back to the view through post.
        binding.gameWeb.addJavascriptInterface(this, "android");
        binding.gameWeb.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation stays inside the WebView only for URLs that start with PCDD_WALL and
                // contain neither "download" nor ".apk"; for example, PCDD_WALL + "x.apk" still
                // goes to the browser.
                if (url.contains("download") || url.contains(".apk") || !url.startsWith(PCDD_WALL)) {
                    //下载链接及墙外的页面交由浏览器打开
                    Util.goBrowser(getActivity(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        binding.gameWeb.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads override nothing public; older WebViews find them by
            // signature, and all of them funnel into the two-argument form.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "image/*");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (acceptType.equals("image/*")) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    mUploadMessage = valueCallback;
                    selectImage();
                } else {
                    valueCallback.onReceiveValue(null);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    selectImage();
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                // Returning true means this client owns filePathCallback, which is why every
                // branch either answers it or stores it.
                return true;
            }
        });

        //core settings
        WebSettings webSettings = binding.gameWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // App-cache storage is capped at 8 MB (1024*1024*8 bytes) in the application's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Browser other
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Back walks the WebView history; at its start it only shows a toast and never leaves the
        // fragment.
        binding.back.setOnClickListener(v -> {
            if (binding.gameWeb.canGoBack()) {
                binding.gameWeb.goBack();
            } else {
                MyToast.showSortToast(getActivity(), "没有上一页！");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored id differs from the one last used; gePcddUrl updates
        // userID. For example, stored id 42 against the initial "0" loads once, and later resumes
        // with 42 do nothing.
        if (!Utils.getData("id").equals(userID)) {
            binding.gameWeb.loadUrl(gePcddUrl());
        }
    }

    /**
     * 打开系统图片库或照相机
     */
    private void selectImage() {
        // Item order matters: which 0 opens the camera and 1 opens the album.
        final String[] items = {"拍摄", "从相册中选择"};
        // Dismissing the dialog without a choice answers the pending callback with null.
        new AlertDialog.Builder(getActivity()).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onReceiveValue();
            }
        }).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        }).show();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // hasSDcard has already answered the callback with null on failure, so the method only
        // returns.
        if (!hasSDcard()) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back in onActivityResult under REQ_CHOOSE.
        startActivityForResult(intent, REQ_CHOOSE);
    }

    /**
     * 判断手机是否有SD卡
     */
    private boolean hasSDcard() {
        // On failure, besides the toast, it answers the pending callback with null, so callers
        // need only return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        Toast.makeText(getActivity(), "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        onReceiveValue();
        return false;
    }

    /**
     * Picks the callback by API level, not by which field is set: the array callback on Lollipop
     * and above, the single-Uri one below. It answers with null and clears the field.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 开相机
     */
    private void openCamera() {
        if (!hasSDcard()) {
            return;
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera result intent carries no path, so the name is stored and onActivityResult
        // rebuilds the file from PATH and imageName.
        imageName = System.currentTimeMillis() + ".png";
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri cameraUri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            cameraUri = Uri.fromFile(new File(PATH, imageName));
        } else {
            cameraUri = FileProvider.getUriForFile(getActivity(), "com.uuw.uu.fileprovider", new File(PATH, imageName));
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);//指定拍照完成之后的uri
        startActivityForResult(imageCaptureIntent, REQ_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片路径
        if (resultCode != Activity.RESULT_OK) {
            onReceiveValue();
            return;
        }
        File file = null;
        switch (requestCode) {
            case REQ_CAMERA:
                // The camera writes to the EXTRA_OUTPUT location, so the file is rebuilt from PATH
                // and imageName rather than read from data.
                file = new File(PATH, imageName);
                handleFile(file);
                break;
            case REQ_CHOOSE:
                Uri uri = data.getData();
                // A Uri that cannot be turned into a path answers the callback with null.
                String path = getAbsolutePath(getActivity(), uri);
                if (path == null) {
                    onReceiveValue();
                    break;
                }
                file = new File(path);
                handleFile(file);
                break;
            default:
                break;
        }
    }

    /**
     * file Uris and scheme-less Uris return their path, and content Uris return the DATA column of
     * the first row. Any other scheme, a null Uri, a null or empty cursor, or a missing column
     * gives null.
     */
    private String getAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 将图片转化成uri
     */
    private void handleFile(File file) {
        if (file.isFile()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessageArray == null) {
                    return;
                }
                Uri[] results = new Uri[1];
                Uri uri = Uri.fromFile(file);
                results[0] = uri;
                mUploadMessageArray.onReceiveValue(results);
                mUploadMessageArray = null;
            } else {
                if (mUploadMessage == null) {
                    return;
                }
                Uri uri = Uri.fromFile(file);
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }
        } else {
            onReceiveValue();
        }
    }

    /**
     * 下载
     */
    @JavascriptInterface
    public void TMdownload(String downUrl) {
        // Null or empty URLs are ignored. The target is savePath + tag + packageName + ".apk"; for
        // example, after CheckInstall("com.example.app") the file is pcddcom.example.app.apk
        // inside pcddapk.
        if (!TextUtils.isEmpty(downUrl)) {
            //存放路径不存在是创建
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            this.downUrl = downUrl;
            // create() starts the task; its events return through the listener proxy to running,
            // taskComplete and taskFail.
            Aria.download(this)
                    .load(downUrl)     //读取下载地址
                    .setFilePath(savePath + tag + packageName + ".apk")
                    .create();   //启动下载
        }
    }


    /**
     * Called with progress for any task; only the one keyed by the last downUrl passes the check.
     */
    protected void running(DownloadTask task) {
        if (task.getKey().equals(downUrl)) {
            binding.gameWeb.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Runs for any completed task, with no key check, and passes the saved file path and the
     * hosting activity to Utils.installApk.
     */
    void taskComplete(DownloadTask task) {
        binding.gameWeb.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        Utils.installApk(task.getFilePath(), getActivity());
    }

    void taskFail(DownloadTask task) {
        binding.gameWeb.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds the wall list URL and records the user id it used for onResume to compare. From
     * Android Q both device fields use Constants.OAID_VALUE. Earlier versions use the IMEI, and
     * xwdeviceid joins IMEI slot 0, IMEI slot 1 and the MEID with commas.
     */
    private String gePcddUrl() {
        userID = Utils.getData("id");
        String deviceId = "";
        String xwDeviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Constants.OAID_VALUE;
            xwDeviceId = Constants.OAID_VALUE;
        } else {
            deviceId = Util.getImei(getActivity());
            xwDeviceId = Util.getIMEI(getActivity(), 0) + "," + Util.getIMEI(getActivity(), 1) + "," + Util.getMEID(getActivity());
        }
        // keycode is the lower-case MD5 of pid, deviceid, the ptype "2", userid and the key
        // string, joined in that order; ptype 2 is also sent in the query.
        String key = MD5.getMD5("YOUR_PCDD_PID" + deviceId + "2" + userID + "YOUR_PCDD_KEY").toLowerCase();
        String url = PCDD_WALL + "Pages/IntegralWall/IW_Awall_adList.aspx" + "?userid=" + userID +
                "&deviceid=" + deviceId + "&ptype=2&pid=" + "YOUR_PCDD_PID" + "&keycode=" + key + "&xwdeviceid=" + xwDeviceId;
        return url;
    }

    /**
     * 检查APP是否安装
     */
    @JavascriptInterface
    public void CheckInstall(String packagez) {
        // An empty name reports 0 and leaves packageName unchanged. A non-empty name is also
        // remembered for the next TMdownload file name. The answer reaches the page by calling
        // CheckInstall_Return(1 or 0), posted to the UI thread because WebView calls must run
        // there.
        boolean installed = false;
        if (!TextUtils.isEmpty(packagez)) {
            packageName = packagez;
            installed = Utils.checkAppInstallation(getActivity(), packageName);
        }
        if (installed) {
            binding.gameWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.gameWeb.loadUrl("javascript:CheckInstall_Return(1)");
                }
            });
        } else {
            binding.gameWeb.post(new Runnable() {
                @Override
                public void run() {
                    binding.gameWeb.loadUrl("javascript:CheckInstall_Return(0)");
                }
            });
        }
    }

    /**
     * 打开 APP
     */
    @JavascriptInterface
    public void OpenAPP(String packagez) {
        // Remembers the package for download naming, then switches to that app through
        // Utils.swapApp; empty names do nothing.
        if (!TextUtils.isEmpty(packagez)) {
            packageName = packagez;
            Utils.swapApp(getActivity(), packageName);
        }
    }

    /**
     * 浏览器打开
     */
    @JavascriptInterface
    public void Browser(String url) {
        // Empty URLs are ignored; others open outside the WebView through Util.goBrowser.
        if (!TextUtils.isEmpty(url)) {
            Util.goBrowser(getActivity(), url);
        }
    }

    /**
     * 启动qq
     */
    @JavascriptInterface
    public void startQQConversation(String url) {
        // Opens the URL with ACTION_VIEW only when the chat app checked by package name is
        // installed; otherwise it shows a toast.
        if (Utils.checkAppInstallation(getActivity(), "com.tencent.mobileqq")) {
            Intent conversation = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(conversation);
        } else {
            MyToast.showSortToast(getActivity(), "请检查QQ是否可用!");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's Aria tasks and then unregisters, so no further events reach the
        // proxy.
        Aria.download(this).removeAllTask(false);
        Aria.download(this).unRegister();
    }
}
