package com.android.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.commonitem.EditTextItem;
import com.android.library.mvp.mvp.BaseModule;
import com.android.library.mvp.mvp.BasePresenter;
import com.android.library.mvp.mvp.BaseView;
import com.android.library.mvp.proxy.ActivityMvpProxyImpl;
import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.refresh.widget.DefaultLoadMoreCreator;
import com.android.library.refresh.widget.DefaultRefreshCreator;
import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpTool;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MD5;
import com.android.library.util.Utils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IApplication.class)
public class ZzScratchLibTest {

    static final List<String> seen = new ArrayList<>();

    @Test
    public void http() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String q = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (seen) { seen.add(ex.getRequestMethod() + " " + q + " | " + body); }
            byte[] out = ("{\"response\":{\"ok\":1,\"q\":\"" + (q == null ? "" : q.replace("\"", "")) + "\"}}").getBytes(StandardCharsets.UTF_8);
            if (body.contains("api=fail")) out = "{\"response\":{\"error\":{\"code\":\"42\",\"msg\":\"nope\"}}}".getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        HttpRequestCallback cb = new HttpRequestCallback() {
            public void onRequestSuccess(String r, int w) { results.add("ok" + w + ":" + r); }
            public void onRequestFail(String m, String c, int w) { results.add("fail" + w + ":" + m + ":" + c); }
        };
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("api", "x.y"); m.put("page", 2);
        HttpUtils.getHttpUtils().executeGet(act, m, 1, cb);
        TreeMap<String, Object> p = new TreeMap<>();
        p.put("api", "fail");
        HttpUtils.getHttpUtils().executePost(act, p, 2, cb);
        TreeMap<String, Object> p2 = new TreeMap<>();
        p2.put("api", "meta");
        HttpUtils.getHttpUtils().executePost(act, p2, new String[]{"a", "b"}, 3, cb);
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("RESULTS " + results);
        System.out.println("SEEN " + seen);
        assertEquals(3, results.size());
        server.stop(0);

        TreeMap<String, Object> s = HttpTool.getTreeCrc(new TreeMap<>(Map.of("b", "2", "a", "1")));
        String plain = "YOUR_APP_SECRET" + "a1" + "app_key" + "YOUR_APP_KEY" + "b2" + "sign_methodMD5" + "timestamp" + s.get("timestamp") + "YOUR_APP_SECRET";
        assertEquals(MD5.getMD5(plain), s.get("sign"));
    }

    @Test
    public void storageExitJson() {
        Utils.saveData("nick,a,b");
        assertEquals("a,b", Utils.getData("nick"));
        assertEquals("", Utils.getData("none"));
        Utils.deleteData("nick");
        assertEquals("", Utils.getData("nick"));
        Activity a1 = Robolectric.buildActivity(Activity.class).setup().get();
        Activity a2 = Robolectric.buildActivity(Activity.class).setup().get();
        IApplication.getInstance().exit();
        assertTrue(a1.isFinishing() && a2.isFinishing());
        assertEquals(2, FastJsonUtils.getList("{\"list\":[{\"a\":1},{\"a\":2}]}", "list").size());
        assertEquals("[{\"n\":1}]", FastJsonUtils.getStringList("{\"cfg\":[{\"n\":1}]}", "cfg").toString());
        assertEquals("[10, 20]", FastJsonUtils.getStringList("[\"10\",20]").toString());
    }

    public interface V extends BaseView { void got(String s); }
    public static class Mod implements BaseModule { String hello() { return "hi"; } }
    public static class Pres extends BasePresenter<V, Mod> { void go() { getProxyView().got(getModule().hello()); } }
    public static class Holder implements V { Pres presenter; String got; public void got(String s) { got = s; } }

    @Test
    public void mvp() {
        Holder h = new Holder();
        ActivityMvpProxyImpl<Holder> proxy = new ActivityMvpProxyImpl<>(h);
        proxy.bindAndCreatePresenter();
        assertNotNull(h.presenter);
        h.presenter.go();
        assertEquals("hi", h.got);
        proxy.unbindPresenter();
        h.got = null;
        h.presenter.go();
        assertNull(h.got);
    }

    static class Ad extends CommonRecyclerAdapter<String> {
        Ad(Context c, List<String> l) { super(c, l, android.R.layout.simple_list_item_1); }
        public void convert(ViewHolder h, String s, int p) { h.setText(android.R.id.text1, s); }
    }

    @Test
    public void refresh() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LoadRefreshRecyclerView rv = new LoadRefreshRecyclerView(act);
        final int[] calls = new int[2];
        rv.addRefreshViewCreator(new DefaultRefreshCreator(false));
        rv.addLoadViewCreator(new DefaultLoadMoreCreator());
        rv.setLoadMoreEnable(true);
        rv.setOnRefreshListener(() -> calls[0]++);
        rv.setOnLoadMoreListener(() -> calls[1]++);
        rv.setLayoutManager(new LinearLayoutManager(act));
        Ad ad = new Ad(act, null);
        rv.setAdapter(ad);
        act.setContentView(rv, new FrameLayout.LayoutParams(480, 800));
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) data.add("row" + i);
        ad.setList(data);
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        System.out.println("children=" + rv.getChildCount() + " h=" + rv.getHeight() + " first top=" + rv.getChildAt(0).getTop() + " h0=" + rv.getChildAt(0).getHeight());
        // pull down
        drag(rv, 100, 700);
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        System.out.println("after pull first top=" + rv.getChildAt(0).getTop() + " text=" + ((TextView) rv.getChildAt(0).findViewById(R.id.refresh_tv)).getText());
        assertEquals(1, calls[0]);
        rv.onStopRefresh();
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        System.out.println("after stop first top=" + rv.getChildAt(0).getTop());
        // pull up
        drag(rv, 700, 100);
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        View last = rv.getChildAt(rv.getChildCount() - 1);
        System.out.println("load text=" + ((TextView) last.findViewById(R.id.load_text)).getText());
        assertEquals(1, calls[1]);
        drag(rv, 700, 100);
        assertEquals(1, calls[1]);
        rv.onStopLoad();
        drag(rv, 700, 100);
        assertEquals(2, calls[1]);
        rv.onStopLoad();
        rv.setLoadMoreEnable(false);
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        System.out.println("children after disable=" + rv.getChildCount());
        // small pull shouldn't refresh
        drag(rv, 100, 200);
        assertEquals(1, calls[0]);
        // item click
        final int[] clicked = {-1};
        ad.setOnItemClickListener(pos -> clicked[0] = pos);
        ad.notifyDataSetChanged();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        rv.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);
    }

    static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void editTextItem() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextItem item = new EditTextItem(act);
        item.getEditTextText().setText("abc");
        assertEquals(View.VISIBLE, item.getEditTextClear().getVisibility());
        item.getEditTextClear().performClick();
        assertEquals("", item.getEditTextText().getText().toString());
        assertEquals(View.GONE, item.getEditTextClear().getVisibility());
    }
}
