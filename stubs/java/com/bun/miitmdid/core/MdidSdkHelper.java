/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid.core), which no registry reachable here serves.
 * InitSdk returns 1008614 (the code Util.getOAID takes as supported) and hands the listener, at
 * once, an id made from Settings.Secure.ANDROID_ID, or a random UUID kept for the process when the
 * device has none.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    private static String oaid;

    private MdidSdkHelper() {
    }

    public static synchronized int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (oaid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            oaid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        final String id = oaid;
        if (listener != null) {
            listener.OnSupport(true, () -> id);
        }
        return 1008614;
    }
}
