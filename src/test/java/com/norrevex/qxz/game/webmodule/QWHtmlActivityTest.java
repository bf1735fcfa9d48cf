/*
 * Drives the game wall activity through its postMessage bridge for a logged-in user, with an apk
 * prepared by TestServer for download. `post` builds the JSON the page would send and runs the
 * main looper. It then returns the last url loaded in the WebView, which is how the activity
 * answers the page through javascript: calls. Tests cover the wall url, install checks, app
 * launch, link opening, a download through Aria to install, and a failed download.
 */
package com.norrevex.qxz.game.webmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.arialyy.aria.core.Aria;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;

import java.io.File;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The QW game wall and its postMessage bridge. */
@RunWith(RobolectricTestRunner.class)
public class QWHtmlActivityTest {
    /**
     * Package name used both for the install check and for launching.
     */
    private static final String GAME = "com.standin.game.xinghai";
    private String[] me;
    /**
     * Download url from apkForAria("1"); the file it saves as, xinghai.apk, is checked in the
     * download test.
     */
    private String apk;
    private QWHtmlActivity a;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        me = TestServer.loggedIn();
        // The wall url's deviceid parameter is read from this value, as asserted in the first
        // test.
        Constants.OAID_VALUE = "oaid-of-this-device"; // as StartActivity leaves it
        apk = TestServer.apkForAria("1"); // 星海远航, xinghai.apk
        // the wall url reads the IMEIs (granted by the user)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a = Robolectric.buildActivity(QWHtmlActivity.class).setup().get();
        web = a.findViewById(R.id.m_web);
    }

    /** Aria forgets a closed screen (on a device through its lifecycle callbacks, here on the first test's application). */
    @After
    public void tearDown() {
        Aria.download(a).unRegister();
    }

    /** What the wall page sends: {func, params: {key: value, ...}}. */
    private String post(String func, String... params) throws Exception {
        JSONObject p = new JSONObject();
        // Params come as key, value pairs; an odd count would throw on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        a.postMessage(new JSONObject().put("func", func).put("params", p).toString());
        // Idling runs the posted work, so the answer url is loaded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void loadsWallForUserAndAnswersBridgeCalls() throws Exception {
        Uri wall = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("https", wall.getScheme());
        assertEquals("/integrawall", wall.getPath());
        assertEquals(me[2], wall.getQueryParameter("userid"));
        assertEquals("oaid-of-this-device", wall.getQueryParameter("deviceid"));

        assertEquals("javascript:changeAppInstallBtn(false)", post("isAppInstalled", "name", GAME));
        ComponentName launcher = TestServer.install(GAME);
        // The answer flips from false to true only because TestServer.install registered the
        // package.
        assertEquals("javascript:changeAppInstallBtn(true)", post("isAppInstalled", "name", GAME));
        post("launchApp", "name", GAME);
        // launchApp starts the same launcher component that install returned.
        assertEquals(launcher, shadowOf(a).getNextStartedActivity().getComponent());

        // Status "true" opens the external browser with ACTION_VIEW; "false" opens HtmlActivity in
        // the app with the url as an extra.
        post("openLink", "url", "https://page.invalid/news", "status", "true");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://page.invalid/news", browser.getDataString());
        post("openLink", "url", "https://page.invalid/news", "status", "false");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://page.invalid/news", page.getStringExtra("url"));

        // a link off the wall opens in the browser, away from the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://page.invalid/ad"));
        assertEquals("http://page.invalid/ad", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Aria takes the download: the page shows it done and the apk saved under zsjapk/ is installed. */
    @Test
    public void downloadGoesThroughAriaToPageAndInstall() throws Exception {
        post("setAppName", "text", "星海远航");
        post("downloadAPP", "name", apk);
        // setAppName is kept in a static field, which the later downloadGame call reads.
        assertEquals("星海远航", QWHtmlActivity.lastDownAppName);
        // The install intent marks the end of the download, so waiting for it covers the whole
        // transfer.
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getData().getPath().endsWith("/zsjapk/xinghai.apk"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/" + a.getPackageName() + "/zsjapk/xinghai.apk");
        try (ZipFile zip = new ZipFile(saved)) { // whole: the zip's directory is at its end
            // Finding a known entry also shows the file is the prepared apk and not some other
            // response.
            assertNotNull(zip.getEntry("assets/stand-in.txt"));
        }
        // On success the page gets downloadGame with the name from setAppName.
        assertEquals("javascript:downloadGame('100','星海远航')", shadowOf(web).getLastLoadedUrl());
        // A successful download shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A download the server fails is toasted and the page's button reset; nothing is installed. */
    @Test
    public void failedDownloadToastsAndResetsPage() throws Exception {
        post("setAppName", "text", "星海远航");
        // A file name that does not exist under the server's file base makes the download fail.
        post("downloadAPP", "name", TestServer.get().filesUrl() + "none.apk");
        TestServer.idleUntil(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The page gets the same downloadGame call as on success, so only the toast and the
        // missing install intent tell the two cases apart.
        assertEquals("javascript:downloadGame('100','星海远航')", shadowOf(web).getLastLoadedUrl());
        // No install intent is started after a failed download.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
