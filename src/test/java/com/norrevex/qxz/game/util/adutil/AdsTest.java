/*
 * Exercises the reward video helper ADUtils and the voice ad helper YuyinUtil for a logged-in user
 * on a plain activity. `setUp` resets ShadowToast so `assertNull` sees only toasts raised by the
 * test itself. In the video test, idling the main looper lets a pending ad load finish, which
 * orders the sequence of taps and toasts.
 */
package com.norrevex.qxz.game.util.adutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.library.util.Utils;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.yuyin.YuyinUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ad SDKs set up by MApplication, the reward video (ADUtils) and the voice ad (YuyinUtil). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity a;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        a = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowToast.reset();
    }

    @Test
    public void rewardVideoShowsPreloadedAdElseLoadsWithToasts() {
        // The flag is set by application startup before any test code runs.
        assertTrue(ADUtils.ADInitSuccess);
        ADUtils.getInstance().preLoadVideo(a);
        // Idling lets the preload finish, so the next goVideo shows the ad without any toast.
        shadowOf(Looper.getMainLooper()).idle();
        ADUtils.getInstance().goVideo(a);
        assertNull(ShadowToast.getTextOfLatestToast());
        // the ad was used up: the next tap pulls a new one, a tap meanwhile asks to wait
        ADUtils.getInstance().goVideo(a);
        assertEquals("开始拉取广告，请3秒后点击试试", ShadowToast.getTextOfLatestToast());
        ADUtils.getInstance().goVideo(a);
        assertEquals("请稍等2秒，广告正在拉取中", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ADUtils.getInstance().goVideo(a);
        // Only two toasts in all: after idling, the last tap shows the loaded ad and adds no third
        // one.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void voiceAdLoadsAndPlaysElseToastsSdkError() {
        YuyinUtil.getInstance().loadAd(a);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Without a stored user id the voice ad cannot load, and the toast carries the SDK's error
        // text.
        Utils.deleteData("id");
        YuyinUtil.getInstance().loadAd(a);
        assertEquals("no user id(2)", ShadowToast.getTextOfLatestToast());
    }
}
