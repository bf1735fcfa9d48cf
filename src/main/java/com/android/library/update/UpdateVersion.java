/*
 * Shows an app-update dialog and, once the user confirms, downloads the APK on a background thread
 * and hands it to the installer. showUpdateDialog must run first: it fixes the save paths, creates
 * the notification objects and builds the dialog whose buttons start the work. The download thread
 * never touches views itself. It posts messages to two Handlers: one updates the dialog's progress
 * bar and label, the other updates a notification and triggers installation. handMsg, the
 * displayed percentage, is shared between the thread and both Handlers.
 */
package com.android.library.update;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.library.R;
import com.android.library.imageloader.CloseUtil;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersion {
    private TextView sure, cancel, updateDownloadNumber;
    private String apkUrl, name, savePath, saveFileName, version, updateType, desc, fileSize;
    private TextView delContent;
    private ProgressBar updateDownloadProgressbar;
    private RelativeLayout updateDownloadLayout;
    private LinearLayout updateLayout;

    /**
     * DOWN_UPDATE also serves as the notification id, so each progress post replaces the same
     * notification.
     */
    private static final int DOWN_OVER = 1;
    private static final int DOWN_UPDATE = 0;

    private int progress;
    private TextView title;
    private View dialogView;
    private Context context;
    private AlertDialog dialog;
     /**
      * Percentage shown to the user, starting at 1. The download thread raises it by at most one
      * per chunk read, and each Handler reads its value when the message is handled, not when it
      * was sent.
      */
     private   int handMsg = 1;
    private NotificationManager nm = null;
    private Notification notification = null;
    private RemoteViews view = null;
    /**
     * Both Handlers are created without a Looper, so they bind to the thread that constructs this
     * object, which must have one (normally the main thread); the download thread's messages are
     * handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // view is assigned by the confirm button just before the download thread
                    // starts, so it is set by the time a progress message arrives.
                    view.setProgressBar(R.id.download_progressbar, 100, handMsg, false);
                    view.setTextViewText(R.id.download_progress_text, handMsg + "%");
                    notification.contentView = view;
                    nm.notify(DOWN_UPDATE, notification);
                    super.handleMessage(msg);
                    break;
                case DOWN_OVER:
                    // saveFileName was fixed in showUpdateDialog.
                    installApk(saveFileName);
                    break;
            }
        }
    };
    private Handler showHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a progress tick; what 1 is the failure message sent from the download's
            // catch block.
            if (msg.what == 0) {
                updateDownloadProgressbar.setProgress(handMsg);
                updateDownloadNumber.setText(handMsg + "%");
            } else if (msg.what == 1) {
                // A failed download brings the update button back, so it can be tried again.
                MyToast.showSortToast(context, "下载失败！");
                updateDownloadLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private Runnable mDownApkRunnable = new Runnable() {
        @Override
        public void run() {
            URL url;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asking for an uncompressed body keeps getContentLength equal to the bytes
                // actually read, and the percentage below divides by that length.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    MyToast.showSortToast(context, "下载失败！");
                }
                is = conn.getInputStream();

                File file = new File(savePath);
                // mkdir creates only the last directory level; savePath is one folder named after
                // name directly under external storage.
                if (!file.exists())
                    file.mkdir();
                File ApkFile = new File(saveFileName);
                fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {

                    int numread = is.read(buf);
                    count += numread;
                    // For a 10240-byte file, the first 1024-byte chunk gives count 1024 and
                    // progress 10. handMsg 1 is below that, so it becomes 2 and one tick is
                    // posted. handMsg therefore lags behind progress and gains one point per
                    // chunk.
                    progress = (int) (((float) count / length) * 100);
                    if (handMsg < progress) {
                        handMsg++;
                        showHandler.sendEmptyMessage(0);
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                    }

                    // read returns -1 at end of stream; the finish message is posted and the loop
                    // stops without writing anything for that pass.
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                    fos.flush();

                } while (true);
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Resetting the shown percentage lets a retry from the restored update button
                // count up from 1 again.
                handMsg = 1;
                showHandler.sendEmptyMessage(1);
            } finally {
                // Also runs after the explicit closes on success, so both streams are closed even
                // when an exception interrupts the copy.
                CloseUtil.closeQuietly(fos);
                CloseUtil.closeQuietly(is);
            }
        }
    };
    /**
     * 屏蔽返回键
     */
    private android.content.DialogInterface.OnKeyListener keyListener = new android.content.DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consuming the first Back event (repeat count 0) keeps the forced-update dialog from
            // being dismissed; other keys and repeated events fall through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * updateType "1" makes the update mandatory (see createDialog); desc falls back to a default
     * text when empty.
     */
    public UpdateVersion(Context context, String apkUrl, String version, String updateType, String desc, String fileSize, String name) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.version = version;
        this.updateType = updateType;
        this.desc = desc;
        this.fileSize = fileSize;
        this.name = name;
    }

    /**
     * Leaves version, updateType and desc null, so the update is optional and the default
     * description is shown.
     */
    public UpdateVersion(Context context, String apkUrl, String name) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.name = name;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    /**
     * Must be called before any download. For example, name "app" gives savePath
     * external-storage/app and saveFileName external-storage/app/app.apk.
     */
    public void showUpdateDialog(CancelListener listener) {
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name;
        saveFileName = savePath + "/" + name + ".apk";
        createDialog();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // listener must not be null; it runs after the dialog is dismissed.
                listener.cancel();
            }

        });
        sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Swaps the confirm row for the progress row, then
                                        // prepares the notification layout before the thread
                                        // starts, because the thread's progress messages use view.
                                        updateLayout.setVisibility(View.GONE);
                                        updateDownloadLayout.setVisibility(View.VISIBLE);
                                        view = new RemoteViews(context.getPackageName(), R.layout.download_progress_state_view);
                                        notification.icon = R.mipmap.icon_launcher;
                                        view.setImageViewResource(R.id.download_progress_img, R.mipmap.icon_launcher);
                                        String name = context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.loadApk);
                                        view.setTextViewText(R.id.download_progress_name, name);
                                        // Each press starts a new thread. The confirm row is
                                        // hidden first, so it can't be pressed again until a
                                        // failure restores it.
                                        new Thread(mDownApkRunnable).start();

                                    }
                                }

        );
    }

    public void installApk(String savePath) {
        Utils.installApk(savePath, context);
    }

    public void unInstallApk() {
        // Opens the system uninstall screen for the package named by the app's process name.
        Uri uri = Uri.parse("package:" + Utils.getAppProcessName(context));
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);

    }

    public TextView getUpdateDownloadNumber() {
        return updateDownloadNumber;
    }

    private void viewInit(View dialogView) {
        title = dialogView.findViewById(R.id.title);
        delContent = dialogView.findViewById(R.id.delContent);

        updateDownloadLayout = dialogView.findViewById(R.id.update_download_layout);
        updateDownloadProgressbar = dialogView.findViewById(R.id.update_download_progressbar);
        updateDownloadNumber = dialogView.findViewById(R.id.update_download_number);
        updateDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the progress row installs only when its label reads the install-now
                // text; while the label shows a percentage, taps do nothing.
                if (updateDownloadNumber.getText().toString().equals("立即安装")) {
                    installApk(getSaveFileName());
                }
            }
        });

        updateLayout = dialogView.findViewById(R.id.update_layout);

        sure = dialogView.findViewById(R.id.sure);//确认按钮
        cancel = dialogView.findViewById(R.id.cancel);//取消按钮
        title.setText("V" + version);

        if (!TextUtils.isEmpty(desc)) {
            delContent.setText(desc);
        } else {
            delContent.setText(context.getResources().getString(R.string.updateNewVersion));
        }
        sure.setText(context.getResources().getString(R.string.new_update));
    }

    /**
     * 创建对话框
     */
    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.bklistDialog);
        dialogView = View.inflate(context, R.layout.dialog_update_version, null);
        viewInit(dialogView);
        dialog = builder.create();
        // updateType "1" is a forced update: no cancel button, and the dialog can't be dismissed
        // by an outside touch, Back or cancel.
        if ("1".equals(updateType)) {
            dialog.setCanceledOnTouchOutside(false);
            cancel.setVisibility(View.GONE);
            dialog.setOnKeyListener(keyListener);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The custom view is set after show(), so it replaces the layout AlertDialog installs when
        // it is first shown.
        dialog.show();
        dialog.setContentView(dialogView);
    }
}
