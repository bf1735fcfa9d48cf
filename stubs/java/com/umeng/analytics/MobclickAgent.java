/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry reachable here
 * serves. Session tracking is not rebuilt: both calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
