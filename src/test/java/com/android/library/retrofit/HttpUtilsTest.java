/*
 * Sends one request of each kind HttpUtils offers (GET, POST, POST with an extra string array,
 * file upload) to the API server that TestServer runs, using a user registered through that
 * server. The callback keeps each reply by its what tag. The test then waits for all five and
 * checks the parsed results. A stale token is expected to fail with 1002 and its message. map, the
 * sorted key-value builder, is also used by HttpRulesTest.
 */
package com.android.library.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.norrevex.qxz.game.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpUtils' get / post / post with meta / upload, signed, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /** Reply per request tag: "ok <result>" or "<code> <msg>". */
    private final Map<Integer, String> replies = new ConcurrentHashMap<>();
    private final HttpRequestCallback callback = new HttpRequestCallback() {
        public void onRequestSuccess(String result, int what) {
            replies.put(what, "ok " + result);
        }

        public void onRequestFail(String msg, String code, int what) {
            replies.put(what, code + " " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Starts the shared API server once and points "api.base.url" at it before any request is
        // built.
        TestServer.get();
    }

    /**
     * Arguments alternate key, value; the TreeMap keeps keys sorted, so map("token", "t", "api",
     * "x") iterates api first.
     */
    static TreeMap<String, Object> map(String... kv) {
        TreeMap<String, Object> map = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Fails with the stored reply as its message when that reply was a failure; otherwise strips
     * the leading "ok ".
     */
    private String result(int what) {
        assertTrue(replies.get(what), replies.get(what).startsWith("ok "));
        return replies.get(what).substring(3);
    }

    @Test
    public void signedRequestsOfEveryKindReachTheApi() throws Exception {
        // Returns {phone, token, id, nickname} for a new user with no inviter.
        String[] user = TestServer.newUser("0");
        Context c = RuntimeEnvironment.getApplication();
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        HttpUtils http = HttpUtils.getHttpUtils();
        http.executeGet(c, map("api", "game.cp.GameList"), 1, callback);
        http.executePost(c, map("api", "passport.account.login", "phone", user[0], "pwd", "secret1"), 2, callback);
        // The String array is the extra argument of the POST overload; the reply is checked like
        // the plain POST's.
        http.executePost(c, map("api", "game.game.user", "token", user[1]), new String[]{"a", "b"}, 3, callback);
        http.executeFile(c, avatar, map("api", "game.game.user", "token", user[1]), 4, callback);
        http.executeGet(c, map("api", "game.game.user", "token", "stale"), 5, callback);
        // Replies arrive on other threads; the main looper runs until all five tags are in
        // replies, and fails after ten seconds.
        TestServer.idleUntil(() -> replies.size() == 5);

        assertTrue(JSON.parseObject(result(1)).getJSONArray("list").size() > 0);
        assertEquals(user[2], JSON.parseObject(result(2)).getString("id"));
        assertEquals("0.00", JSON.parseObject(result(3)).getString("balance"));
        assertEquals("0.00", JSON.parseObject(result(4)).getString("balance"));
        assertEquals("1002 登录已失效，请重新登录", replies.get(5));
    }
}
