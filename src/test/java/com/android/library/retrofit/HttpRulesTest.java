/*
 * Runs an in-process HttpServer on a free loopback port and checks the library's networking code
 * against it. Requests under /rest/ go through the library's own ApiManager and get a canned reply
 * chosen by their api parameter; each reply goes to a BaseObserver, whose callback appends one
 * line to got. Any other path returns a counted body with no-cache headers, which the cache test
 * reads through an OkHttpUtil client that has its cache on. setUp starts a fresh server for each
 * test, and tearDown stops it and puts the static net cache time back to 30.
 */
package com.android.library.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.android.library.R;
import com.norrevex.qxz.game.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules against a server of this test: BaseObserver's reply and error branches (rest/), and
 * HttpNetInterceptor's cache rules through an OkHttpUtil client with its cache (other paths).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    /**
     * Requests seen per non-rest path; merge makes the first hit 1, so the first "/a" body is
     * "/a1" and a second one reaching the server would read "/a2", which is how the cache test
     * tells a cached reply from a fresh one. It is concurrent because the handler runs on the
     * server's threads.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * One line per callback, in arrival order: "what ok result" or "what code msg"; the tests
     * compare the whole list.
     */
    private final List<String> got = new ArrayList<>();
    private final HttpRequestCallback callback = new HttpRequestCallback() {
        public void onRequestSuccess(String result, int what) {
            got.add(what + " ok " + result);
        }

        public void onRequestFail(String msg, String code, int what) {
            got.add(what + " " + code + " " + msg);
        }
    };
    private HttpServer server;
    /**
     * Body of the last POST under /rest/, decoded as UTF-8, which the upload test searches for its
     * multipart headers.
     */
    private String uploaded;
    /**
     * The body for api=busy, sent with status 503; the first test expects the error dialog to show
     * exactly this text.
     */
    private static final String BUSY = "系统维护\n" + "维护期间无法登录、领取奖励和提现，给您带来的不便敬请谅解。".repeat(3) + "\n稍后再试";

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Non-rest paths serve only the cache test; both no-cache headers are set here so that
            // test can see the client's interceptor replace them.
            if (!path.startsWith("/rest/")) {
                byte[] body = (path + hits.merge(path, 1, Integer::sum)).getBytes();
                ex.getResponseHeaders().set("Cache-Control", "no-cache");
                ex.getResponseHeaders().set("Pragma", "no-cache");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
                return;
            }
            // Only the multipart upload posts; a length of 0 makes the reply chunked, and its body
            // is an empty response object.
            if (ex.getRequestMethod().equals("POST")) {
                uploaded = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write("{\"response\":{}}".getBytes());
                ex.close();
                return;
            }
            // Keeps just the api value, e.g. "api=refused&sign=x" gives "refused"; a query with no
            // api match comes back unchanged and so falls through to the list reply.
            String api = ex.getRequestURI().getQuery().replaceAll(".*api=([a-z]+).*", "$1");
            // busy is plain text, refused an error with a numeric code and a msg, half an error
            // with a string code and no msg, bare a JSON object with no response field, junk not
            // JSON at all; any other api gets an empty list.
            String body = api.equals("busy") ? BUSY
                    : api.equals("refused") ? "{\"response\":{\"error\":{\"code\":2001,\"msg\":\"余额不足\"}}}"
                    : api.equals("half") ? "{\"response\":{\"error\":{\"code\":\"9\"}}}"
                    : api.equals("bare") ? "{\"status\":1}"
                    : api.equals("junk") ? "<html>oops</html>" : "{\"response\":{\"list\":[]}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(api.equals("busy") ? 503 : 200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The net cache time is static, so one test's 0 would otherwise carry into the next.
        HttpNetInterceptor.setHaveNetCacheTime(30);
    }

    /** The library's own client (HttpRetrofit.build) pointed at this test's server. */
    private ApiManager api() {
        // setProperty returns the old value, which finally restores; System.setProperty rejects a
        // null value, hence Constants.BASE_URL when nothing was set before.
        String previous = System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // The anonymous subclass calls build() in its initializer while the property points
            // here, then hands back the apiManager that build() set up.
            return new HttpRetrofit() {
                {
                    build();
                }
            }.apiManager;
        } finally {
            System.setProperty("api.base.url", previous == null ? Constants.BASE_URL : previous);
        }
    }

    /**
     * Tags 0 to 5 follow the apis array. The test expects list to succeed with the content of
     * "response", refused to fail with its own code and msg, half and junk both to fail with 1101,
     * and bare and busy to reach neither callback. busy instead leaves a dialog that cannot be
     * cancelled. The assertions follow the subscribes with no looper idling or waiting.
     */
    @Test
    public void repliesGoToSuccessErrorOr1101AndA503ShowsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiManager api = api();
        String[] apis = {"list", "refused", "half", "junk", "bare", "busy"};
        for (int i = 0; i < apis.length; i++) {
            // getTreeCrc adds the signature to the sorted map before it is sent as the query.
            api.getData(HttpTool.getTreeCrc(HttpUtilsTest.map("api", apis[i]))).subscribe(new BaseObserver(activity, callback, i));
        }
        assertEquals(Arrays.asList("0 ok {\"list\":[]}", "1 2001 余额不足", "2 1101 数据解析错误", "3 1101 数据解析错误"), got);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(BUSY, ((TextView) dialog.findViewById(R.id.error_content)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /**
     * Feeds exceptions straight to onError. The test expects every one to fail with code 1111: a
     * timeout gives the time_out text, an unknown host no_address, a plain IOException its own
     * message, and the IllegalArgumentException connect_error. With the network off, an
     * IOException also gives connect_error, and so does a real request, tag 8, which never reaches
     * the server; the last toast is connect_error.
     */
    @Test
    public void transportErrorsAndOffline() {
        Application app = RuntimeEnvironment.getApplication();
        BaseObserver observer = new BaseObserver(app, callback, 7);
        observer.onError(new SocketTimeoutException());
        observer.onError(new UnknownHostException());
        observer.onError(new IOException("reset"));
        observer.onError(new IllegalArgumentException("Query map contained null value for key 'token'."));
        // Clears the active network in the ConnectivityManager shadow; it stays off for the rest
        // of this test.
        TestServer.network(false);
        observer.onError(new IOException("reset"));
        // offline the client reads only its (absent) cache: the request fails without the network
        api().getData(HttpTool.getTreeCrc(HttpUtilsTest.map("api", "list"))).subscribe(new BaseObserver(app, callback, 8));

        String offline = " 1111 " + app.getString(R.string.connect_error);
        assertEquals(Arrays.asList("7 1111 " + app.getString(R.string.time_out), "7 1111 " + app.getString(R.string.no_address),
                "7 1111 reset", "7" + offline, "8" + offline), got);
        assertEquals(app.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes three temp files whose contents are their names, then uploads them through the
     * HttpRetrofitRequest singleton with its apiManager aimed at this server. The original
     * apiManager is put back in finally, so later users of the singleton keep their own.
     */
    @Test
    public void multiFileUploadSendsEachFile() throws Exception {
        List<File> files = new ArrayList<>();
        for (String name : new String[]{"one", "two", "three"}) {
            File file = File.createTempFile(name, ".png");
            Files.write(file.toPath(), name.getBytes());
            files.add(file);
        }
        HttpRetrofitRequest request = HttpRetrofitRequest.getInstances();
        ApiManager own = request.apiManager;
        request.apiManager = api();
        try {
            request.mHttpMultiFile(RuntimeEnvironment.getApplication(), files, HttpUtilsTest.map("api", "upload"), 9, callback);
            // The reply to the upload comes on another thread, so the main looper is run until the
            // callback has fired.
            TestServer.idleUntil(() -> got.size() == 1);
        } finally {
            request.apiManager = own;
        }
        assertEquals("9 ok {}", got.get(0));
        for (int i = 0; i < 3; i++) {
            // Each file must appear as a part named pic1, pic2 or pic3, in list order, carrying
            // that file's own name.
            assertTrue(uploaded, uploaded.contains("name=\"pic" + (i + 1) + "\"; filename=\"" + files.get(i).getName() + "\""));
        }
        assertTrue(uploaded, uploaded.contains("three"));
    }

    private String get(OkHttpClient client, String path) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + path).build();
        try (Response response = client.newCall(request).execute()) {
            return response.code() + " " + response.body().string() + " " + response.header("Cache-Control") + " " + response.header("Pragma");
        }
    }

    @Test
    public void onlineRepliesKeepThirtySecondsOfflineReadsOnlyTheCache() throws Exception {
        OkHttpClient client = new OkHttpUtil().setCache(true).build();
        assertEquals("200 /a1 public, max-age=30 null", get(client, "/a"));
        assertEquals("200 /a1 public, max-age=30 null", get(client, "/a"));
        HttpNetInterceptor.setHaveNetCacheTime(0);
        get(client, "/b");
        assertEquals("200 /b2 public, max-age=0 null", get(client, "/b"));

        TestServer.network(false);
        assertEquals("200 /a1 public, max-age=30 null", get(client, "/a"));
        assertEquals("504  null null", get(client, "/c"));
        assertFalse(hits.containsKey("/c"));
    }
}
