/*
 * Asks at runtime for whichever of the given permissions the app does not hold yet, all under one
 * request code. It reports whether a system dialog was launched, and the answer comes back through
 * the activity's onRequestPermissionsResult tagged with REQUEST_CODE.
 */
package com.norrevex.qxz.game.util.permissionutil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 权限请求码
     */
    public static final int REQUEST_CODE = 1000;


    /**
     * 需要请求的权限
     */
    public static final String[] APPLY_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Returns true only when a request was sent. On API levels below 23, or when every permission
     * is already granted (an empty array included), it returns false so the caller can go ahead at
     * once.
     */
    public boolean requestPermission(Activity activity, String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }

            if (mPermissionList.size() > 0) {
                // Only the missing permissions are asked for, so already granted ones don't
                // reappear in the dialog.
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), REQUEST_CODE);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
