package com.norrevex.qxz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.retrofit.HttpTool;
import com.android.library.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

/**
 * The API stand-in for the tests, one server per Robolectric sandbox, and the steps the tests share
 * (not a test). Every test class that makes the app talk to the API calls {@link #get()} first (in @Before).
 */
public final class TestServer {
    private static ApiServer server;
    private static int phones = 0;

    private TestServer() {
    }

    /**
     * For @Before: a fresh device talking to this sandbox's server. "api.base.url" is set each time, before the
     * app's HttpRetrofit.build() reads it, as another sandbox (a test class of another @Config) sets it to its
     * own server. Statics that outlive a test are reset: FileProvider's resolved roots (each test has its own
     * storage dir) and ButterKnife's click debounce (its re-arming message is dropped when a test ends right
     * after a click).
     */
    public static synchronized ApiServer get() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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
        for (Map.Entry<?, ?> e : HttpTool.getTreeCrc(map).entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "rest/?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("response");
        }
    }

    /**
     * Registers a new user (inviter pid, "0" for none) who played these CP games, and returns
     * {phone, token, id, nickname}.
     */
    public static String[] newUser(String pid, String... games) throws Exception {
        String phone = String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
        call("sms.send.send", "phone", phone, "type", "reg");
        call("passport.account.reg", "phone", phone, "code", server.smsCode(phone), "password", "secret1",
                "pid", pid, "imei", "test");
        JSONObject login = call("passport.account.login", "phone", phone, "pwd", "secret1");
        String[] user = {phone, login.getString("token"), login.getString("id"), login.getString("nickname")};
        play(user[1], games);
        return user;
    }

    /** Plays these CP games for the user (token), which credits their "play" task rewards. */
    public static void play(String token, String... games) throws Exception {
        for (String game : games) {
            call("game.cp.PlayGame", "token", token, "gm_id", game, "imei", "imei-" + token);
        }
    }

    /** Withdraws for the user as the Withdraw screen does, with the SMS code sent for it. */
    public static void withdraw(String[] user, String money) throws Exception {
        call("sms.send.send", "token", user[1], "type", "withdraw");
        call("finance.withdraw.apply", "token", user[1], "money", money, "code", server.smsCode(user[0]),
                "account", "zhangsan@example.com", "username", "张三");
    }

    /** Stores the user in the app as LoginActivity stores one. */
    public static String[] login(String[] user) {
        Utils.saveData("token," + user[1]);
        Utils.saveData("id," + user[2]);
        Utils.saveData("nickname," + user[3]);
        return user;
    }

    /** A new user, stored in the app as LoginActivity stores one. */
    public static String[] loggedIn() throws Exception {
        return login(newUser("0"));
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

    /** Takes the device's network away, or gives it back, as the app sees it (HttpTool.hasNetwork). */
    public static void network(boolean on) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Takes the step with no network, until the app has toasted at its request and at its failure; then the network is back. */
    public static void offline(Runnable step) throws InterruptedException {
        network(false);
        ShadowToast.reset();
        step.run();
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's indicator settles
        network(true);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks (once pending clicks are through) and waits for the toast. */
    public static void clickToToast(View view, String toast) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        view.performClick();
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and checks the screen it opens. */
    public static void opens(Activity from, View view, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A finger on view, as a user moves it: down at fromY (in the view's own coordinates), moved to toY in
     * steps of 4 px a frame, lifted; then the main looper runs on for 300 ms (settling, flings). The events go
     * to the window, which hands them down as on a device.
     */
    public static void drag(View view, float fromY, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        int steps = (int) Math.ceil(Math.abs(toY - fromY) / 4);
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at[1] + fromY, 0));
        for (int i = 1; i <= steps; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x,
                    at[1] + fromY + (toY - fromY) * i / steps, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * steps + 16, MotionEvent.ACTION_UP, x, at[1] + toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Scrolls a list to its top by finger, in drags of 100 px (too short to pull the header out, should the
     * top come mid-drag), then pulls down over most of its height.
     */
    public static void scrollToTopAndPullDown(View list) {
        for (int i = 0; i < 100 && list.canScrollVertically(-1); i++) {
            drag(list, 10, 110);
        }
        assertFalse("list not at its top", list.canScrollVertically(-1));
        drag(list, 10, list.getHeight() - 10);
    }

    /** Scrolls a list to its end by finger, in drags of 100 px, then pulls up over most of its height. */
    public static void scrollToEndAndPullUp(View list) {
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            drag(list, 110, 10);
        }
        assertFalse("list not at its end", list.canScrollVertically(1));
        drag(list, list.getHeight() - 10, 10);
    }

    /** Lays a list out on a 1080 px wide screen tall enough for all its rows (it has no frame in a test). */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
    }

    /** Row pos of a list at its size on the screen, scrolled into view once pending work is through. */
    public static View shownRow(RecyclerView list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Row pos of a list. */
    public static View row(RecyclerView list, int pos) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The rows a list shows, once pending work is through: those holding a view textId. */
    public static List<View> rows(RecyclerView list, int textId) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(textId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts of view textId in the rows a list shows. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, textId)) {
            texts.add(text(row, textId));
        }
        return texts;
    }

    /** Installs a package with a launcher screen on the device and returns that screen. */
    public static ComponentName install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** A fragment with no screen of its own, hosted in a plain activity of the given type. */
    public static <A extends FragmentActivity> ActivityController<A> host(Class<A> type, Fragment fragment) {
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    /**
     * Readies the device for an Aria download (INTERNET granted at install, storage by the user, free space)
     * and returns the url of the apk that the stand-in names for this CP game to the stored user. Aria keeps a
     * url's task for the whole process, so each test downloads an apk of its own.
     */
    public static String apkForAria(String game) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        return call("game.cp.GameDetail", "token", Utils.getData("token"), "gm_id", game).getString("url");
    }
}
