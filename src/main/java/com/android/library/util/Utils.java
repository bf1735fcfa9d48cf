package com.android.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.android.library.commonstorage.IOFactoryUtil;
import com.android.library.commonstorage.IOHandler;

import java.io.File;
import java.util.List;

public class Utils {

    /**
     * Authority of the FileProvider the app's manifest declares (the one PcddGameFragment names);
     * its paths file shares the external storage root, where the apks are saved.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.uuw.uu.fileprovider";

    private static IOHandler handler() {
        return IOFactoryUtil.getInstance().getSharePreferencesHandler();
    }

    /**
     * The stored value of key, or "" when there is none.
     */
    public static String getData(String key) {
        String value = handler().getString(key);
        return value == null ? "" : value;
    }

    /**
     * Stores "key,value": the key ends at the first comma, so the value may hold commas. Without
     * a comma the whole text is the key and the value is "".
     */
    public static void saveData(String data) {
        String[] pair = data.split(",", 2);
        handler().saveString(pair[0], pair.length > 1 ? pair[1] : "");
    }

    public static void deleteData(String key) {
        handler().delete(key);
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean checkAppInstallation(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the launcher screen of an installed app; false when there is none to open.
     */
    public static boolean swapApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens a QQ chat with the given QQ number; a toast when QQ is not installed.
     */
    public static void swapQQ(Context context, String qq) {
        if (checkAppInstallation(context, "com.tencent.mobileqq")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            MyToast.showSortToast(context, "请先安装QQ");
        }
    }

    /**
     * Starts the system installer for the apk at path. From Android 7 the file goes through
     * FILE_PROVIDER_AUTHORITY as a content uri with read permission.
     */
    public static void installApk(String path, Context context) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * versionName of this app, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * versionCode of this app, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Name of the current process; the package name when the system lists no matching process.
     * The app's main process carries its package name.
     */
    public static String getAppProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
