package com.norrevex.qxz.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.retrofit.HttpTool;
import com.android.library.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * The API stand-in for the tests: one server per Robolectric sandbox, started before the app's
 * first request so that HttpRetrofit.build() reads its address from "api.base.url". Every test
 * class that makes the app talk to the API calls {@link #get()} first (in @Before).
 */
public final class TestServer {
    private static ApiServer server;
    private static int phones = 0;

    private TestServer() {
    }

    public static synchronized ApiServer get() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Calls the API directly, signed as the app signs, and returns its "response" object. */
    public static JSONObject call(String api, String... keyValues) throws Exception {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("api", api);
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<?, ?> e : ((TreeMap<?, ?>) HttpTool.getTreeCrc(map)).entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(get().baseUrl() + "rest/?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("response");
        }
    }

    /** Registers a new user (inviter pid, "0" for none) and returns {phone, token, id, nickname}. */
    public static String[] newUser(String pid) throws Exception {
        String phone = String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
        call("sms.send.send", "phone", phone, "type", "reg");
        call("passport.account.reg", "phone", phone, "code", get().smsCode(phone), "password", "secret1",
                "pid", pid, "imei", "test");
        JSONObject login = call("passport.account.login", "phone", phone, "pwd", "secret1");
        return new String[]{phone, login.getString("token"), login.getString("id"), login.getString("nickname")};
    }

    /** A new user, stored in the app as LoginActivity stores one. */
    public static String[] loggedIn() throws Exception {
        String[] user = newUser("0");
        Utils.saveData("token," + user[1]);
        Utils.saveData("id," + user[2]);
        Utils.saveData("nickname," + user[3]);
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
