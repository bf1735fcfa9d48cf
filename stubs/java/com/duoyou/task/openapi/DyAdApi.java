/*
 * Stand-in for the Duoyou game-wall SDK (com.duoyou.task.openapi), which no registry reachable here
 * serves. setOAID keeps the OAID; jumpAdList starts an ACTION_VIEW intent for
 * https://wall.invalid/dy?uid=...&oaid=...&type=... with the user id and list type given.
 */
package com.duoyou.task.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    private String oaid;

    private DyAdApi() {
    }

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public void jumpAdList(Context context, String userId, int type) {
        Uri uri = Uri.parse("https://wall.invalid/dy").buildUpon()
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("oaid", oaid)
                .appendQueryParameter("type", String.valueOf(type))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
