package com.norrevex.qxz.game.webmodule;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.norrevex.qxz.game.TestServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ScratchAriaTest {
    private void run(int size) throws Exception {
        ServerSocket ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        byte[] body = new byte[size];
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket s = ss.accept()) {
                    InputStream in = s.getInputStream();
                    byte[] buf = new byte[8192]; in.read(buf);
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(body); out.flush();
                } catch (Exception e) { return; }
            }
        });
        t.setDaemon(true); t.start();
        QWHtmlActivity a = Robolectric.buildActivity(QWHtmlActivity.class).setup().get();
        a.postMessage(new JSONObject().put("func", "setAppName").put("params", new JSONObject().put("text", "X")).toString());
        a.postMessage(new JSONObject().put("func", "downloadAPP").put("params", new JSONObject().put("name", "http://127.0.0.1:" + ss.getLocalPort() + "/files/x" + size + ".apk")).toString());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 8000;
        while (app.peekNextStartedActivity() == null && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10);
        }
        System.out.println("DEBUG size=" + size + " started=" + app.peekNextStartedActivity() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        run(60000);
    }
}
