package com.norrevex.qxz.game.mainmodule.gamemodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the game, task, wall and helper tests (not a test). */
public final class Ui {

    private Ui() {
    }

    /** Plays these CP games for the user (token), which credits their "play" task rewards. */
    public static void play(String token, String... games) throws Exception {
        for (String game : games) {
            TestServer.call("game.cp.PlayGame", "token", token, "gm_id", game, "imei", "imei-" + token);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row pos of a list, laid out as on a 1080 px wide screen (the list has no frame in the test). */
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks and waits for the toast. */
    public static void clickToToast(View view, String toast) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        view.performClick();
        TestServer.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A fragment with no screen of its own, hosted in a plain activity of the given type. */
    public static <A extends FragmentActivity> ActivityController<A> host(Class<A> type, Fragment fragment) {
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller;
    }
}
