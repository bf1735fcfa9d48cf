/*
 * Stand-in for the Yuwan game-wall page (com.component.dly.xzzq_ywsdk), which no registry reachable
 * here serves. Companion.open starts an ACTION_VIEW intent for
 * https://wall.invalid/yw?appid=...&uid=...&oaid=... with the values kept by YwSDK.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YwSDK_WebActivity {
    public static final Companion Companion = new Companion();

    private YwSDK_WebActivity() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void open(Context context) {
            Uri uri = Uri.parse("https://wall.invalid/yw").buildUpon()
                    .appendQueryParameter("appid", YwSDK.appId)
                    .appendQueryParameter("uid", YwSDK.mediaUserId)
                    .appendQueryParameter("oaid", YwSDK.oaid)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
