/*
 * Stand-in for the 91 Taojin game-wall SDK (com.fc.tjcpl.sdk), which no registry reachable here
 * serves. init keeps the app id and user id (the app key only signs the real service's requests);
 * show starts an ACTION_VIEW intent for https://wall.invalid/tj?appid=...&uid=...&oaid=... from the
 * given activity.
 */
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class TJSDK {
    private static String appId;
    private static String userId;

    private TJSDK() {
    }

    public static void init(String appId, String appKey, String userId) {
        TJSDK.appId = appId;
        TJSDK.userId = userId;
    }

    public static void show(Activity activity, String oaid) {
        Uri uri = Uri.parse("https://wall.invalid/tj").buildUpon()
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("oaid", oaid)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
