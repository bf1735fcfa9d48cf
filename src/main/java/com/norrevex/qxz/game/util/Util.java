/*
 * Groups stateless static helpers for Android device and UI tasks: starting the OAID SDK, copying
 * to and reading the clipboard, opening a URL, reading device identifiers, requesting permissions,
 * and turning a view into a bitmap that saveBitmap can write as a JPEG. The identifier readers
 * call checkPermission first. That call needs an AppCompatActivity context whenever the permission
 * is missing. The readers turn failures into fallback strings rather than exceptions.
 */
package com.norrevex.qxz.game.util;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.library.IApplication;
import com.android.library.util.MyToast;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class Util {

    public static boolean getOAID(Context mContext, IIdentifierListener listen) {
        boolean supported = false;
        // True only when InitSdk returns 1008614; every other listed code, and any unlisted one,
        // leaves it false.
        int res=MdidSdkHelper.InitSdk(mContext, true, listen);

        switch (res){
            case 1008611:
                break;
            case 1008612:
                break;
            case 1008613:
                break;
            case 1008614:
                supported = true;
                break;
            case 1008615:
                break;
        }

        return supported;
    }

    /**
     * Returns false only when the clipboard service is unavailable; otherwise the text is set
     * under the label "rebateToken".
     */
    public static boolean copyBoard(Context mContext, String docText) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("rebateToken", docText);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first clip item's text, or "" when there is no clipboard, no clip, no item or
     * null text, or when getText throws.
     */
    public static String getClipbordMsg(Context c) {
        String result = "";
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    try {
                        if (item.getText() != null)
                            result = item.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * First tries any app that handles ACTION_VIEW for the URL. If that throws, it retries by
     * naming the stock browser activity directly, and a second failure is only printed.
     */
    public static void goBrowser(Context mContext, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(uri);
            mContext.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                mContext.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String getImei(Context mContext) {
        String imeiNumber = "";
        try {
            // On Android 10 and later the result is the Android ID and telephony is not touched.
            // Earlier versions call getImei on 8.0 and above, and getDeviceId below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imeiNumber = getAndroidId(mContext);
            } else {
                // checkPermission only starts an asynchronous request, so the read below can still
                // throw without the permission, which sends control to the catch.
                checkPermission(mContext, new String[]{Manifest.permission.READ_PHONE_STATE});
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imeiNumber = telephonyManager.getImei();
                } else {
                    imeiNumber = telephonyManager.getDeviceId();
                }
            }
            // An empty id becomes "0", but the catch branch returns the Android ID without this
            // rule.
            if (TextUtils.isEmpty(imeiNumber)) {
                imeiNumber = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imeiNumber = android.provider.Settings.System.getString(mContext.getContentResolver(), android.provider.Settings.System.ANDROID_ID);
        }
        return imeiNumber;
    }

    public static String getAndroidId(Context mContext) {
        return android.provider.Settings.System.getString(mContext.getContentResolver(), android.provider.Settings.System.ANDROID_ID);
    }

    /**
     * Calls getImei(int) by reflection so a SIM slot index can be passed; GameUtil.qwUrl asks for
     * slots 0 and 1.
     */
    public static String getIMEI(Context context, int slotId) {
        String imei = "";
        try {
            checkPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE});
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            imei = (String) method.invoke(telephonyManager, slotId);

            // Empty results and the literal text "null" both become "", as does any exception.
            if (TextUtils.isEmpty(imei) || "null".equals(imei)) {
                imei = "";
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    public static String getMEID(Context context) {
        String meid = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeclaredMethod sees only methods declared by the runtime class itself, not
            // inherited ones. Any failure, including a null manager, is caught and yields "".
            Method method = manager.getClass().getDeclaredMethod("getMeid");
            String o = (String) method.invoke(manager);
            if (o != null) {
                meid = o;
            }
        } catch (Throwable e) {
        }
        return meid;
    }

    /**
     * Each missing permission triggers requestPermissions for the whole array with request code 1,
     * so two missing entries issue two requests. The cast needs an AppCompatActivity only when
     * something is missing.
     */
    public static void checkPermission(Context mContext, String[] param) {
        for (String pm : param) {
            int hasPermission = ActivityCompat.checkSelfPermission(mContext, pm);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((AppCompatActivity) mContext, param, 1);
            }
        }
    }

    /**
     * Captures the view through its drawing cache, turning caching on and the background
     * transparent for the capture, and restores both settings on every return path.
     */
    public static Bitmap getPostViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        //能够生成的前提---No.1
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        //透明背景 ---No.2
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built earlier used the old non-zero background, so it is dropped to force a
        // rebuild with the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        //---No.3
        Bitmap cacheBitmap = view.getDrawingCache();
        // A null cache, for example from a zero-size view, returns here with the earlier settings
        // restored.
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // Copies the cache bitmap because destroyDrawingCache below releases it; the copy stays
        // valid for the caller.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        //清空 ---No.4
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


    /**
     * 保存bitmap
     */
    public static boolean saveBitmap(Context context, Bitmap bm) {
        try {
            // Writes to <external storage>/<package name>/img/<current millis>.jpg, taking the
            // package name from IApplication.mContext rather than from the context argument.
            String tmpPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + IApplication.mContext.getPackageName() + File.separator + "img";
            File dirFile = new File(tmpPath);
            if (!dirFile.exists()) {
                // If mkdirs fails, opening the stream throws and the method returns false.
                dirFile.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File myCaptureFile = new File(dirFile, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(myCaptureFile);
                // JPEG at quality 60 on the 0–100 scale.
                boolean isOk = bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                fos.close();
                //保存完成通知相册刷新
                Uri uri = Uri.fromFile(myCaptureFile);
                // The media scanner broadcast is sent even when compress returned false; only a
                // true result shows the toast and returns true.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);
                if (isOk) {
                    MyToast.showSortToast(context, "保存相册成功");
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
