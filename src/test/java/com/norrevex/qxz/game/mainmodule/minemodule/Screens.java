package com.norrevex.qxz.game.mainmodule.minemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.android.library.util.Utils;
import com.norrevex.qxz.game.TestServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

/** Steps shared by the account, invite and money tests (not a test). */
public final class Screens {

    private Screens() {
    }

    /**
     * For @Before: starts the API stand-in and re-arms ButterKnife's click debounce, whose re-arming
     * message Robolectric drops when the previous test ended right after a click.
     */
    public static void start() throws Exception {
        TestServer.get();
        forgetFileRoots();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * FileProvider keeps the roots it resolved (external storage) for the JVM, while Robolectric gives
     * every test its own storage dir: a test that installs an apk forgets them before and after.
     */
    public static void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A new user of the stand-in (inviter pid, "0" for none) who played these CP games. */
    public static String[] user(String pid, String... games) throws Exception {
        String[] user = TestServer.newUser(pid);
        for (String game : games) {
            TestServer.call("game.cp.PlayGame", "token", user[1], "gm_id", game);
        }
        return user;
    }

    /** Stores the user as LoginActivity does. */
    public static String[] login(String[] user) {
        Utils.saveData("token," + user[1]);
        Utils.saveData("id," + user[2]);
        Utils.saveData("nickname," + user[3]);
        return user;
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
        TestServer.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and checks the screen it opens. */
    public static void opens(Activity from, View view, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows a list shows (laid out tall enough for all of them): those holding a view textId. */
    public static List<View> rows(RecyclerView list, int textId) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 100_000);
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
}
