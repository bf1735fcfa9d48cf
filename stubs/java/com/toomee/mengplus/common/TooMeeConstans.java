/*
 * Stand-in for the TooMee (Juxiangwan) game-wall SDK's settings (com.toomee.mengplus.common), which
 * no registry reachable here serves. The flag is read by the real SDK's own web page, which the
 * stand-in TooMeeManager does not have; it is kept as set.
 */
package com.toomee.mengplus.common;

public final class TooMeeConstans {
    public static boolean IS_OPEN_WEBVIEW_ONPAUSE = true;

    private TooMeeConstans() {
    }
}
