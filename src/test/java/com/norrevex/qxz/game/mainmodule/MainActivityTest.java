/*
 * Drives MainActivity's bottom tabs and checks that exactly the chosen tab's fragment is visible
 * and that returning to a tab reuses its fragment. Tab switching must not send the game.game.phone
 * request more than once, as counted from the HttpLog lines. A configuration change must keep the
 * same activity alive. Two yule-tab tiles must start GameEnterActivity and a browser view intent.
 * Each test starts from a logged-in session and a fully set-up MainActivity.
 */
package com.norrevex.qxz.game.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.gamemodule.GameFragment;
import com.norrevex.qxz.game.mainmodule.invitemodule.IncomeFragment;
import com.norrevex.qxz.game.mainmodule.minemodule.MineFragment;
import com.norrevex.qxz.game.mainmodule.yuleModule.AmuseFragment;
import com.norrevex.qxz.game.mainmodule.yuleModule.GameEnterActivity;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The tabs of MainActivity and the yule tab's tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    /**
     * The controller is kept so a test can push a configuration change into the running activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FragmentManager fm;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        fm = main.getSupportFragmentManager();
    }

    /**
     * Clicks a tab, then idles the main looper so the fragment transaction runs. It then checks
     * that only the fragment with the given tag is unhidden, using each fragment's tag as the
     * message. For example, tab(R.id.mine_tab, "mine") passes only when mine is visible and game,
     * yule and invite are hidden.
     */
    private Fragment tab(int tabId, String tag) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            assertEquals(f.getTag(), f == shown, !f.isHidden());
        }
        return shown;
    }

    /**
     * Counts successful phone responses whose body is an empty response object; lines for other
     * APIs or other statuses do not count.
     */
    private long phoneRequests() {
        return ShadowLog.getLogsForTag("HttpLog").stream()
                .filter(l -> l.msg.startsWith("<-- 200") && l.msg.contains("api=game.game.phone")
                        && l.msg.endsWith("{\"response\":{}}")).count();
    }

    @Test
    public void tabsShowOneFragmentAndKeepIt() throws Exception {
        Fragment game = fm.findFragmentByTag("game");
        assertTrue(game instanceof GameFragment);
        Fragment yule = tab(R.id.yule_tab, "yule");
        assertTrue(yule instanceof AmuseFragment && main.binding.yuleIcon.isSelected() && !main.binding.gameIcon.isSelected());
        assertTrue(tab(R.id.invite_tab, "invite") instanceof IncomeFragment);
        assertTrue(tab(R.id.mine_tab, "mine") instanceof MineFragment);
        // Passing assertSame proves the tab reused its existing fragment rather than adding a new
        // one.
        assertSame(game, tab(R.id.game_tab, "game"));
        assertSame(yule, tab(R.id.yule_tab, "yule"));
        // Four tabs and four fragments means no switch created a duplicate.
        assertEquals(4, fm.getFragments().size());
        TestServer.idleUntil(() -> phoneRequests() > 0);
        // The wait only needs one request, but exactly one must have been sent after all the
        // switches above.
        assertEquals(1, phoneRequests());
    }

    /** MainActivity.onDestroy ends the process: turning the phone keeps the same screen (ExitGuard would throw). */
    @Test
    public void rotationKeepsMainAlive() {
        // The copy starts from the current configuration, so only the fields set below differ.
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = 470;
        landscape.screenHeightDp = 320;
        // Getting the same object back shows that the activity handled the change without being
        // recreated.
        assertSame(main, controller.configurationChange(landscape).get());
        assertFalse(main.isDestroyed());
    }

    @Test
    public void yuleTilesOpenGameEnterAndBrowser() {
        Fragment yule = tab(R.id.yule_tab, "yule");
        // getNextStartedActivity removes the intent it returns, so each call yields the intent
        // from the latest click.
        Supplier<Intent> next = () -> shadowOf(main).getNextStartedActivity();
        yule.requireView().findViewById(R.id.view_1).performClick();
        assertEquals(GameEnterActivity.class.getName(), next.get().getComponent().getClassName());
        yule.requireView().findViewById(R.id.view_6).performClick();
        Intent page = next.get();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.manhuadao.cn/", page.getDataString());
    }
}
