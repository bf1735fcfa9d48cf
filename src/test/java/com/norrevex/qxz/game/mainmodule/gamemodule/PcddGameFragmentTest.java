/*
 * Reaches PcddGameFragment the way a user does. The intent StartActivity starts is used to launch
 * MainActivity. The pcdd icon on the "game" fragment is clicked, and the main looper is idled so
 * "pcdd" shows while "game" is hidden. Each test then works through the ShadowWebView captured in
 * setUp: the wall URL and back button, URL routing, the file chooser, and the JavaScript object
 * registered as "android". That object replies to the page by loading javascript: URLs. tearDown
 * removes the fragment after every test.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.mainmodule.ExitGuard;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The home tab's pcdd entry shows PcddGameFragment, its wall page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class PcddGameFragmentTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    /**
     * User id, expected as the wall URL's userid parameter.
     */
    private String id;
    private MainActivity main;
    private PcddGameFragment pcdd;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        id = TestServer.loggedIn()[2];
        // The intent StartActivity sends is reused, so MainActivity gets the same extras as on a
        // real launch.
        Intent toMain = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.findFragmentByTag("game").requireView().findViewById(R.id.pcdd_icon).performClick();
        // The click only posts the fragment switch; idling the main looper runs it before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        pcdd = (PcddGameFragment) fm.findFragmentByTag("pcdd");
        assertTrue(pcdd.isVisible() && fm.findFragmentByTag("game").isHidden());
        // Kept for reading loaded URLs, pushing history and reaching the web clients in every
        // test.
        web = shadowOf((WebView) pcdd.requireView().findViewById(R.id.game_web));
    }

    /** Leaves the wall as the app does (onDestroy unregisters it from Aria's process-wide download callbacks). */
    @After
    public void tearDown() {
        // commitNow removes the fragment at once, so its teardown runs before the next test
        // starts.
        main.getSupportFragmentManager().beginTransaction().remove(pcdd).commitNow();
    }

    /**
     * Bridge replies are posted to the main looper; idling runs them, so their loadUrl is the last
     * URL recorded.
     */
    private String afterPost() {
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastLoadedUrl();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loadsWallForUserAndGoesBack() {
        String wall = web.getLastLoadedUrl();
        // The wall must carry the user id and the OAID as deviceid; the isEmpty check keeps an
        // empty deviceid from passing.
        assertTrue(wall, wall.startsWith("https://ifsapp.pceggs.com/") && wall.contains("?userid=" + id + "&deviceid="
                + Constants.OAID_VALUE + "&") && !Constants.OAID_VALUE.isEmpty());
        pcdd.requireView().findViewById(R.id.back).performClick();
        // With no history, back shows a toast instead of navigating.
        assertEquals("没有上一页！", ShadowToast.getTextOfLatestToast());
        // Two history entries make the view able to go back one step.
        web.pushEntryToHistory(wall);
        web.pushEntryToHistory("http://ifsapp.pceggs.com/detail");
        pcdd.requireView().findViewById(R.id.back).performClick();
        // Exactly one goBack call.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(wall, ((WebView) pcdd.requireView().findViewById(R.id.game_web)).getOriginalUrl());

        // the wall's own pages open here; a link off the wall opens in the browser, away from the bridge
        WebView webView = pcdd.requireView().findViewById(R.id.game_web);
        // Returning false lets the WebView load the wall's own page itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://ifsapp.pceggs.com/Pages/detail.aspx"));
        // Returning true means the app took the link; the next line shows it was sent out as a
        // started activity carrying the URL.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://page.invalid/ad"));
        assertEquals("http://page.invalid/ad", next().getDataString());
    }

    @Test
    public void fileChooserForOtherFilesIsAnswered() {
        // Filled with a non-null array so the check below proves the callback really received
        // null.
        Uri[][] answer = {{Uri.EMPTY}};
        // Single-file open mode asking only for a PDF; the remaining methods return nothing.
        WebChromeClient.FileChooserParams pdf = new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"application/pdf"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
        // true means the client took the request. It answers with null at once, which under
        // WebView's file chooser contract ends the request with no file.
        assertTrue(web.getWebChromeClient().onShowFileChooser(pcdd.requireView().findViewById(R.id.game_web), uris -> answer[0] = uris, pdf));
        assertNull(answer[0]);
    }

    @Test
    public void bridgeChecksOpensAndBrowses() {
        // The object the page reaches as "android" is the fragment itself.
        PcddGameFragment bridge = (PcddGameFragment) web.getJavascriptInterface("android");
        bridge.CheckInstall("com.standin.game.xinghai");
        // 0 before the package is installed, 1 after.
        assertEquals("javascript:CheckInstall_Return(0)", afterPost());
        // The component returned by install is what OpenAPP's launch intent must target.
        ComponentName game = TestServer.install("com.standin.game.xinghai");
        bridge.CheckInstall("com.standin.game.xinghai");
        assertEquals("javascript:CheckInstall_Return(1)", afterPost());
        bridge.OpenAPP("com.standin.game.xinghai");
        assertEquals(game, next().getComponent());
        bridge.Browser("https://example.org/page");
        assertEquals("https://example.org/page", next().getDataString());
        bridge.startQQConversation("mqqwpa://im/chat?uin=1");
        // Without the messaging app's package installed, the call only toasts; after installing
        // it, the scheme URL is started as-is.
        assertEquals("请检查QQ是否可用!", ShadowToast.getTextOfLatestToast());
        TestServer.install("com.tencent.mobileqq");
        bridge.startQQConversation("mqqwpa://im/chat?uin=1");
        assertEquals("mqqwpa://im/chat?uin=1", next().getDataString());
    }

    @Test
    public void bridgeDownloadsAndInstalls() throws Exception {
        PcddGameFragment bridge = (PcddGameFragment) web.getJavascriptInterface("android");
        // The package checked here is the one named in the expected APK path below.
        bridge.CheckInstall("com.standin.game.mengchong");
        bridge.TMdownload(TestServer.apkForAria("2"));
        // The download completes asynchronously, so this waits until a started intent is recorded.
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = next();
        // The standard APK MIME type marks this as an install request.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getData().getPath().endsWith("/pcddcom.standin.game.mengchong.apk"));
    }
}
