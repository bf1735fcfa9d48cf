/*
 * Shows one game's details and task tabs, then either opens the installed game or downloads its
 * APK. initView reads the name and id from the launching Intent and sends request 0 for the
 * details. onRequestSuccess fills the header, the account block and the tabs, and stores the
 * download URL and package name that the play button uses. A tap on play either switches to the
 * installed app, or starts mDownApkRunnable on its own thread and sends the join request (request
 * 1). The download thread reaches the main thread only through showHandler: message 0 for
 * progress, 1 for done and 2 for failure.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.IApplication;
import com.android.library.file.FileUtils;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.DateUtil;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityMgameDetalBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.GameDetailAdapter;
import com.norrevex.qxz.game.mainmodule.minemodule.ContactActivity;
import com.norrevex.qxz.game.util.Util;
import com.norrevex.qxz.game.widght.GlideRoundTransform;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MGameDetailActivity extends MBaseActivity implements HttpRequestCallback {

    private String gameName;

    /**
     * Replaced by the "id" extra in initView before any request is made.
     */
    private String gameId = "1";

    private GameDetailAdapter taskAdapter;

    private ActivityMgameDetalBinding binding;

    /**
     * Empty until the detail response arrives, so a download started before then fails in new URL
     * and is reported through message 2.
     */
    private String downLoadUrl = "";

    /**
     * Set when a download starts and cleared only by handler messages 1 and 2, so taps on play are
     * ignored in between.
     */
    private boolean isDownload = false;

    /**
     * Kept in a field so onDestroy can disconnect a download that is still running.
     */
    private HttpURLConnection conn;

    private String savePath;

    /**
     * Each entry is one raw JSON object string from the "cfg" array, holding a tab "name" and its
     * "list" of tasks; tab position i shows entry i.
     */
    private List<String> allTaskList = new ArrayList<>();

    /**
     * While this is empty or null, play skips the installed-app check and always downloads.
     */
    private String packageName;

    @Override
    protected void bindView() {
        super.bindView();
        binding = ActivityMgameDetalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        gameName = intent.getStringExtra("name");
        gameId = intent.getStringExtra("id");
        binding.titleItem.getTitleTv().setText(gameName);
        // The APK file name is appended to this string later, so it must end with the "apk/"
        // separator.
        savePath = FileUtils.getSDCardBaseDir() +
                "/Android/data/" + IApplication.mContext.getPackageName() + File.separator + "apk/";
        binding.titleItem.setRightTv(this, "联系客服", view -> {
            startActivity(new Intent(MGameDetailActivity.this, ContactActivity.class));
        });

        //任务列表设置
        binding.taskList.setLayoutManager(new LinearLayoutManager(this));
        binding.taskList.addItemDecoration(new SpacesItemDecoration(10, 0));
        taskAdapter = new GameDetailAdapter(this, null);
        binding.taskList.setAdapter(taskAdapter);
        binding.play.setOnClickListener(this::click);
        binding.refresh.setOnClickListener(this::click);

        binding.taskTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The size check covers a tab selected before cfg has loaded; if a tab's JSON
                // cannot be parsed, the adapter keeps the tasks it already shows.
                int index = tab.getPosition();
                if (allTaskList.size() > index) {
                    List<Map<String, Object>> list = null;
                    try {
                        list = FastJsonUtils.getList(allTaskList.get(index), "list");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null) {
                        taskAdapter.setList(list);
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

        // Details load as soon as the views exist; the refresh button sends the same request 0
        // again.
        requestData(0);
    }

    private void click(View view) {
        switch (view.getId()) {
            case R.id.play:
                // A second tap during a download does nothing; if the package is installed and
                // swapApp returns true the game opens and nothing else happens, while a false
                // result falls through to downloading.
                if (isDownload) {
                    return;
                }
                //先检测是否安装包名
                if (!TextUtils.isEmpty(packageName) && Utils.checkAppInstallation(this, packageName)) {
                    //打开对应游戏
                    if (Utils.swapApp(this, packageName)) {

                        return;
                    }
                }
                //开启下载
                isDownload = true;
                // The download runs on a new thread because its blocking network and file I/O must
                // stay off the main thread; the join request is sent at the same moment, whatever
                // the download's outcome.
                downloadThread = new Thread(mDownApkRunnable);
                downloadThread.start();
                //通知服务器参与游戏
                requestData(1);
                break;
            case R.id.refresh:
                //刷新游戏进度
                requestData(0);
                break;
        }
    }

    /**
     * The tag both chooses the API and comes back as num in the callbacks; onRequestSuccess
     * handles only 0, so the join response shows itself only through the failure toast.
     */
    private void requestData(int tag) {
        TreeMap<String, Object> params = new TreeMap<>();
        switch (tag) {
            case 0:     //游戏详情
                params.put("api", "game.cp.GameDetail");
                params.put("token", Utils.getData("token"));
                params.put("gm_id", gameId);
                HttpUtils.getHttpUtils().executeGet(this, params, tag, this);
                break;
            case 1:     //参与游戏
                params.put("api", "game.cp.PlayGame");
                params.put("token", Utils.getData("token"));
                params.put("gm_id", gameId);
                // On Android 10 and up the OAID is sent unless it is empty or "0", falling back to
                // the Android ID; older versions send the IMEI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!TextUtils.isEmpty(Constants.OAID_VALUE) && !Constants.OAID_VALUE.equals("0")) {
                        params.put("imei", Constants.OAID_VALUE);
                    } else {
                        params.put("imei", Util.getAndroidId(this));
                    }
                } else {
                    params.put("imei", Util.getImei(this));
                }
                HttpUtils.getHttpUtils().executeGet(this, params, tag, this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String result, int num) {
        try {
            // A missing key throws into the catch below, so views set before it keep their new
            // values and the rest stay unchanged.
            JSONObject json = new JSONObject(result);
            switch (num) {
                case 0:
                    // The server sends seconds and formatUnixTime takes milliseconds, so 3600
                    // becomes 3600000.
                    long startTime = json.getLong("start_time") * 1000;
                    long endTime = json.getLong("end_time") * 1000;
                    String imgUrl = json.getString("img");
                    downLoadUrl = json.getString("url");
                    packageName = json.getString("pak_name");
                    String startTimeStr = DateUtil.formatUnixTime(startTime, "MM月dd日HH时");
                    String endTimeStr = DateUtil.formatUnixTime(endTime, "MM月dd日HH时");
                    binding.gameMsg.setText("任务时间: " + startTimeStr + "-" + endTimeStr);
                    binding.gameName.setText(json.getString("name"));
                    //设置游戏icon
                    if (TextUtils.isEmpty(imgUrl)) {
                        binding.icon.setImageResource(R.mipmap.game_icon_default);
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.game_icon_default)
                                .transform(new GlideRoundTransform(this, 4));
                        Glide.with(this).load(imgUrl).apply(options).into(binding.icon);
                    }
                    binding.gameReward.setText(json.getString("reward") + "元");

                    // Tabs are rebuilt from scratch on every detail load and the list resets to
                    // the first entry's tasks; an empty or absent cfg keeps the old tabs and list.
                    allTaskList = FastJsonUtils.getStringList(result, "cfg");
                    if (allTaskList != null && allTaskList.size() > 0) {
                        binding.taskTab.removeAllTabs();
                        for (int i = 0; i < allTaskList.size(); i++) {
                            JSONObject tabObj = new JSONObject(allTaskList.get(i));
                            String tabName = tabObj.getString("name");
                            binding.taskTab.addTab(binding.taskTab.newTab().setText(tabName));
                        }
                        List<Map<String, Object>> list = FastJsonUtils.getList(allTaskList.get(0), "list");
                        taskAdapter.setList(list);
                    }

                    // The account block appears only when user_info is present; gm_new "1" means a
                    // new user, and any other value an old one.
                    if (json.has("user_info")) {
                        binding.registerMsg.setVisibility(View.VISIBLE);
                        binding.unregisterMsg.setVisibility(View.GONE);
                        binding.unregisterMsg2.setVisibility(View.GONE);
                        JSONObject userObj = json.getJSONObject("user_info");
                        binding.gameNickname.setText("游戏昵称: " + userObj.getString("gm_nick"));
                        binding.gameUid.setText("游戏ID: " + userObj.getString("gm_uuid"));
                        binding.total.setText("累计充值: " + userObj.getString("gm_pay"));
                        binding.other.setText(userObj.getString("coins_show"));

                        String isNew = userObj.getString("gm_new");
                        if (isNew.equals("1")) {
                            binding.newUser.setText("新老用户: 新用户");
                        } else {
                            binding.newUser.setText("新老用户: 老用户");
                        }
                    } else {
                        binding.registerMsg.setVisibility(View.GONE);
                        binding.unregisterMsg.setVisibility(View.VISIBLE);
                        binding.unregisterMsg2.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int num) {
        MyToast.showSortToast(this, msg);
    }

    //下载游戏
    private Runnable mDownApkRunnable = new Runnable() {

        @Override
        public void run() {
            URL url;
            try {

                url = new URL(downLoadUrl);

                // 创建连接
                conn = (HttpURLConnection) url.openConnection();
                // Asking for identity encoding keeps the body uncompressed, so getContentLength
                // gives the byte count that the percentage is based on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();

                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    //下载失败
                    MyToast.showSortToast(MGameDetailActivity.this, "下载失败！");
                }

                InputStream is = conn.getInputStream();

                File file = new File(savePath);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }

                // gameName comes from the Intent and forms the file name, so the resolved path is
                // checked to stay inside savePath; a rejected name throws, and the catch turns
                // that into message 2.
                File apkFile = new File(savePath + gameName + ".apk");
                if (!isInsideDir(file, apkFile)) {
                    is.close();
                    throw new IOException("Invalid apk file name: " + gameName);
                }

                if (apkFile.exists()) {
                    apkFile.delete();
                }

                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;

                byte buf[] = new byte[1024];

                // Each pass reads up to 1024 bytes, and progress is count over length as a
                // percent, e.g. 51200 of 102400 bytes gives 50.
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // 计算进度条位置
                    progress = (int) (((float) count / length) * 100);

                    // handMsg rises by at most one per read, so the label steps one percent per
                    // chunk toward progress instead of jumping, and message 0 goes out only when
                    // it moves.
                    if (handMsg < progress) {
                        handMsg++;
                        // 更新进度条
                        showHandler.sendEmptyMessage(0);
                    }

                    // A read result of 0 or less ends the loop; that pass closes both streams and
                    // posts message 1 before any write.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        showHandler.sendEmptyMessage(1);

                        fos.flush();
                        fos.close();
                        is.close();

                        break;
                    }

                    // 写入文件
                    fos.write(buf, 0, numread);
                    fos.flush();

                } while (true);

            } catch (Exception e) {
                e.printStackTrace();
                // 下载失败，可再次点击下载
                showHandler.sendEmptyMessage(2);
            }
        }

    };

    /**
     * Both paths are made canonical, so ".." is resolved and a name such as "../x" lands outside
     * dir and fails; the separator is appended so a sibling folder such as "apk2" cannot pass by
     * starting with "apk".
     */
    private static boolean isInsideDir(File dir, File child) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return child.getCanonicalPath().startsWith(base);
    }

    private int progress = 0;
    private Thread downloadThread;
    /**
     * Marked volatile because the download thread writes it and the main-thread handler reads it
     * for the label.
     */
    private volatile int handMsg = 1;
    /**
     * Runs on the main thread, so all view changes caused by the download thread go through here.
     */
    private Handler showHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    binding.play.setText("正在下载： " + handMsg + "%");
                    break;
                // Installs from the same path the runnable wrote to, savePath plus gameName plus
                // ".apk"; handMsg goes back to 1 for the next download.
                case 1:
                    isDownload = false;
                    binding.play.setText("立即试玩");
                    handMsg = 1;
                    Utils.installApk(savePath + gameName + ".apk", MGameDetailActivity.this);
                    break;
                case 2:
                    isDownload = false;
                    binding.play.setText("立即试玩");
                    handMsg = 1;
                    MyToast.showSortToast(MGameDetailActivity.this, "下载失败！");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (showHandler != null) {
            // Pending messages are dropped so that none reaches the destroyed views.
            showHandler.removeCallbacksAndMessages(null);
        }

        //下载中则断开连接
        if (isDownload && conn != null) {
            // The disconnect runs on a separate thread, off the main thread, and closes the
            // connection the download thread is reading from.
            new Thread(() -> {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
