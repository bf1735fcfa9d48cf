/*
 * Stand-in for the CJ ad SDK's init callback (cj.mobile.listener), see cj.mobile.CJMobileAd.
 */
package cj.mobile.listener;

public interface CJInitListener {
    void initSuccess();

    void initFailed(String errMsg);
}
