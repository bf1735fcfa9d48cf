/*
 * Stand-in for the TooMee (Juxiangwan) game-wall SDK (com.toomee.mengplus.manager), which no
 * registry reachable here serves. init keeps the app id, the user id (the app passes it in the
 * channel place) and the device string; start starts an ACTION_VIEW intent for
 * https://wall.invalid/jxw?appid=...&uid=...&device=... with them.
 */
package com.toomee.mengplus.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.toomee.mengplus.common.widget.TooMeeImageLoader;

public final class TooMeeManager {
    private static String appId;
    private static String userId;
    private static String device;

    private TooMeeManager() {
    }

    public static void init(Context context, String appId, String userId, String appKey, String device,
                            TooMeeImageLoader imageLoader) {
        TooMeeManager.appId = appId;
        TooMeeManager.userId = userId;
        TooMeeManager.device = device;
    }

    public static void start(Context context) {
        Uri uri = Uri.parse("https://wall.invalid/jxw").buildUpon()
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("device", device)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
