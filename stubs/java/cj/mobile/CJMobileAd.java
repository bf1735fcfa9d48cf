/*
 * Stand-in for the CJ ad SDK (cj.mobile), which no registry reachable here serves. Ads are not
 * served: init reports success to the listener at once.
 */
package cj.mobile;

import android.app.Application;

import cj.mobile.listener.CJInitListener;

public final class CJMobileAd {
    private CJMobileAd() {
    }

    public static void init(Application application, String appId, CJInitListener listener) {
        listener.initSuccess();
    }
}
