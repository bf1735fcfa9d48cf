package com.norrevex.qxz.game.mainmodule.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.mainmodule.ExitGuard;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.StartActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A26: the home tab's pcdd entry shows PcddGameFragment, its wall page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class PcddGameFragmentTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    private String id;
    private MainActivity main;
    private PcddGameFragment pcdd;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        id = TestServer.loggedIn()[2];
        Intent toMain = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.findFragmentByTag("game").requireView().findViewById(R.id.pcdd_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pcdd = (PcddGameFragment) fm.findFragmentByTag("pcdd");
        assertTrue(pcdd.isVisible() && fm.findFragmentByTag("game").isHidden());
        web = shadowOf((WebView) pcdd.requireView().findViewById(R.id.game_web));
    }

    /** Leaves the wall as the app does (onDestroy unregisters it from Aria's process-wide download callbacks). */
    @After
    public void tearDown() {
        main.getSupportFragmentManager().beginTransaction().remove(pcdd).commitNow();
    }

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
        assertTrue(wall, wall.startsWith("http://ifsapp.pceggs.com/") && wall.contains("?userid=" + id + "&deviceid="
                + Constants.OAID_VALUE + "&") && !Constants.OAID_VALUE.isEmpty());
        pcdd.requireView().findViewById(R.id.back).performClick();
        assertEquals("没有上一页！", ShadowToast.getTextOfLatestToast());
        web.pushEntryToHistory(wall);
        web.pushEntryToHistory("http://ifsapp.pceggs.com/detail");
        pcdd.requireView().findViewById(R.id.back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(wall, ((WebView) pcdd.requireView().findViewById(R.id.game_web)).getOriginalUrl());
    }

    @Test
    public void bridgeChecksOpensAndBrowses() {
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        PcddGameFragment bridge = (PcddGameFragment) web.getJavascriptInterface("android");
        bridge.CheckInstall("com.standin.game.xinghai");
        assertEquals("javascript:CheckInstall_Return(0)", afterPost());
        ComponentName game = new ComponentName("com.standin.game.xinghai", "com.standin.game.xinghai.Main");
        pm.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(game, launcher);
        bridge.CheckInstall("com.standin.game.xinghai");
        assertEquals("javascript:CheckInstall_Return(1)", afterPost());
        bridge.OpenAPP("com.standin.game.xinghai");
        assertEquals(game, next().getComponent());
        bridge.Browser("https://example.org/page");
        assertEquals("https://example.org/page", next().getDataString());
        bridge.startQQConversation("mqqwpa://im/chat?uin=1");
        assertEquals("请检查QQ是否可用!", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        pm.installPackage(qq);
        bridge.startQQConversation("mqqwpa://im/chat?uin=1");
        assertEquals("mqqwpa://im/chat?uin=1", next().getDataString());
    }

    /**
     * Serves a 64 KiB apk from 127.0.0.1 as a download server does: "Content-Length" spelled so (Aria looks it up
     * by that exact key: Android's header maps ignore case, the JVM's don't, and the JDK server behind TestServer
     * writes "Content-length") and ranges honoured (without them Aria writes straight into the apk and checks
     * its length before its write buffer is flushed).
     */
    private static String serveApk(ServerSocket socket) {
        int length = 64 * 1024;
        Thread server = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket c = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    int from = -1;
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                        if (line.toLowerCase().startsWith("range: bytes=")) {
                            from = Integer.parseInt(line.substring(13, line.indexOf('-')));
                        }
                    }
                    String range = from < 0 ? "200 OK" : "206 Partial Content\r\nContent-Range: bytes " + from + "-"
                            + (length - 1) + "/" + length;
                    from = Math.max(from, 0);
                    c.getOutputStream().write(("HTTP/1.1 " + range + "\r\nContent-Type: application/vnd.android.package-archive"
                            + "\r\nContent-Length: " + (length - from) + "\r\nConnection: close\r\n\r\n").getBytes());
                    c.getOutputStream().write(new byte[length - from]);
                } catch (Exception ignored) {
                    // closed at the end of the test
                }
            }
        });
        server.setDaemon(true);
        server.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/xinghai.apk";
    }

    @Test
    public void bridgeDownloadsAndInstalls() throws Exception {
        // Aria checks INTERNET (granted at install), storage (the app never asks for it: the user grants it) and free space.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PcddGameFragment bridge = (PcddGameFragment) web.getJavascriptInterface("android");
        bridge.CheckInstall("com.standin.game.xinghai");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        try (ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            bridge.TMdownload(serveApk(socket));
            TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = next();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getDataString(), install.getData().getPath().endsWith("/pcddcom.standin.game.xinghai.apk"));
        }
    }
}
