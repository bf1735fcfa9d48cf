/*
 * Stand-in for the Yuwan game-wall SDK (com.component.dly.xzzq_ywsdk), which no registry reachable
 * here serves. Kotlin-style: the calls sit on the static Companion. init and refreshMediaUserId keep
 * the app id, user id and OAID that YwSDK_WebActivity.Companion.open puts into the wall url.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Application;

public final class YwSDK {
    public static final Companion Companion = new Companion();

    static String appId;
    static String mediaUserId;
    static String oaid;

    private YwSDK() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void init(Application application, String appSecret, String appId, String mediaUserId, String oaid) {
            YwSDK.appId = appId;
            YwSDK.mediaUserId = mediaUserId;
            YwSDK.oaid = oaid;
        }

        public void refreshMediaUserId(String mediaUserId) {
            YwSDK.mediaUserId = mediaUserId;
        }
    }
}
