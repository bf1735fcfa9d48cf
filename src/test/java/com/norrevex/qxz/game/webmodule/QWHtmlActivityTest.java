package com.norrevex.qxz.game.webmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A27: the QW game wall and its postMessage bridge. */
@RunWith(RobolectricTestRunner.class)
public class QWHtmlActivityTest {
    private static final String GAME = "com.standin.game.xinghai";
    private String[] me;
    private QWHtmlActivity a;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        me = TestServer.loggedIn();
        Constants.OAID_VALUE = "oaid-of-this-device"; // as StartActivity leaves it
        // granted by the user (Aria checks INTERNET and storage; the wall url reads the IMEIs)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        a = Robolectric.buildActivity(QWHtmlActivity.class).setup().get();
        web = a.findViewById(R.id.m_web);
    }

    /** What the wall page sends: {func, params: {key: value, ...}}. */
    private String post(String func, String... params) throws Exception {
        JSONObject p = new JSONObject();
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        a.postMessage(new JSONObject().put("func", func).put("params", p).toString());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void loadsWallForUserAndAnswersBridgeCalls() throws Exception {
        Uri wall = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/integrawall", wall.getPath());
        assertEquals(me[2], wall.getQueryParameter("userid"));
        assertEquals("oaid-of-this-device", wall.getQueryParameter("deviceid"));

        assertEquals("javascript:changeAppInstallBtn(false)", post("isAppInstalled", "name", GAME));
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        shadowOf(a.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(GAME, GAME + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals("javascript:changeAppInstallBtn(true)", post("isAppInstalled", "name", GAME));
        post("launchApp", "name", GAME);
        assertEquals(launcher, shadowOf(a).getNextStartedActivity().getComponent());

        post("openLink", "url", "https://page.invalid/news", "status", "true");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://page.invalid/news", browser.getDataString());
        post("openLink", "url", "https://page.invalid/news", "status", "false");
        assertEquals(HtmlActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Aria takes the download; a file the server doesn't have fails and the page is reset. (A served
     * apk fails the same way here: see the report, the stand-in's "Content-length" header.)
     */
    @Test
    public void downloadGoesToAriaAndFailureResetsPage() throws Exception {
        post("setAppName", "text", "星海远航");
        post("downloadAPP", "name", TestServer.get().baseUrl() + "files/none.apk");
        assertEquals("星海远航", QWHtmlActivity.lastDownAppName);
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/" + a.getPackageName() + "/zsjapk/none.apk");
        assertTrue(QWHtmlActivity.filePaths.containsValue(saved.getPath()));
        TestServer.idleUntil(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:downloadGame('100','星海远航')", shadowOf(web).getLastLoadedUrl());
    }
}
