/*
 * Runs MainActivity's home tab for a user whose play of game 1 has already been recorded, and
 * waits until the balance reads 0.50. It checks the displayed figures, the screen or page each
 * entry opens, the reward-video and voice-ad triggers, and the weekly tasks. The weekly tasks
 * cover a claim, a refusal, and a withdrawal that makes another task claimable. click() returns
 * the intent a view starts. A stop, restart and resume of the controller brings the home tab back
 * the way a return from another screen would.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.ExitGuard;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.invitemodule.SharePosterActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.MyDetailActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.WithdrawalActivity;
import com.norrevex.qxz.game.webmodule.QWHtmlActivity;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cj.mobile.CJRewardVideo;

/** The home tab (GameFragment inside MainActivity) of a user who earned 0.50 by playing a game. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    private String[] user;
    private ActivityController<MainActivity> controller;
    /**
     * The host activity is also the object whose started intents click() reads.
     */
    private MainActivity main;
    /**
     * The game tab's root view, which every lookup and click below starts from.
     */
    private View home;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        user = TestServer.loggedIn();
        // Recording one play for this user gives the 0.50 balance that setUp waits for before any
        // test runs.
        TestServer.play(user[1], "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = main.getSupportFragmentManager().findFragmentByTag("game").requireView();
        TestServer.idleUntil(() -> text(home, R.id.balance).equals("0.50"));
    }

    /**
     * Clicks a view on the home tab and takes the intent it started, leaving none queued for the
     * next click.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void figuresAndEntries() {
        assertEquals("0.00", text(home, R.id.yes_income));
        // Each pair maps a clickable view id to the activity class it must start.
        Object[][] screens = {{R.id.withdraw, WithdrawalActivity.class}, {R.id.detail, MyDetailActivity.class},
                {R.id.rank_layout, WeekRankActivity.class}, {R.id.week_task_layout, WeekTaskActivity.class},
                {R.id.add_layout, AddActivity.class}, {R.id.invite_layout, SharePosterActivity.class},
                {R.id.qw_icon, QWHtmlActivity.class}};
        for (Object[] s : screens) {
            assertEquals(((Class<?>) s[1]).getName(), click((Integer) s[0]).getComponent().getClassName());
        }
        // Each second value is either the host of an outside page or the path of a wall on the
        // local server.
        Object[][] pages = {{R.id.ks_layout, "sldtihruw.u65vgmpy3pz9f.com"}, {R.id.mt_layout, "i.meituan.com"},
                {R.id.mh_layout, "m.manhuadao.cn"}, {R.id.jxw_layout, "/jxw"}, {R.id.yw_layout, "/yw"}, {R.id.dy_icon, "/dy"}};
        for (Object[] p : pages) {
            Intent intent = click((Integer) p[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            Uri uri = intent.getData();
            // && binds tighter than ||, so a row passes on a host match, or on a path match that
            // also carries the user's id as uid. For example, /jxw must come with uid equal to
            // user[2].
            assertTrue(uri.toString(), p[1].equals(uri.getHost()) || p[1].equals(uri.getPath()) && user[2].equals(uri.getQueryParameter("uid")));
        }
    }

    @Test
    public void boxPlaysRewardVideoAndYuyinPlaysVoiceAd() {
        // One reward video is loaded before the click; the click shows it, after which it is no
        // longer valid.
        assertTrue(CJRewardVideo.getInstance().isValid());
        home.findViewById(R.id.box_icon).performClick();
        assertFalse(CJRewardVideo.getInstance().isValid());
        // The voice-ad manager's loaded id is read by reflection before and after the click, which
        // shows that the click started a new load that is not ready yet, with no error toast.
        Object before = ReflectionHelpers.getField(SpeechVoiceSdk.getAdManger(), "loadedAdId");
        home.findViewById(R.id.yuyin_layout).performClick();
        assertNotEquals(before, ReflectionHelpers.getField(SpeechVoiceSdk.getAdManger(), "loadedAdId"));
        assertFalse(SpeechVoiceSdk.getAdManger().isReady());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weekTasksClaimAndRefusal() throws Exception {
        RecyclerView a = home.findViewById(R.id.week_task_list_a);
        RecyclerView b = home.findViewById(R.id.week_task_list_b);
        // Each weekly list must lay out three rows before any status is read.
        TestServer.idleUntil(() -> a.getChildCount() == 3 && b.getChildCount() == 3);
        // One game task done this week: task 11 (needs 1) can be claimed, task 12 (needs 3) not yet.
        assertEquals("领取", text(a.getChildAt(0), R.id.status));
        // Claiming the first task turns its status to done and adds its reward to the balance.
        a.getChildAt(0).findViewById(R.id.status).performClick();
        TestServer.idleUntil(() -> text(a.getChildAt(0), R.id.status).equals("已完成"));
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        TestServer.idleUntil(() -> text(home, R.id.balance).equals("1.00")); // the claimed 0.50 shows at once
        assertEquals("未完成", text(a.getChildAt(1), R.id.status));
        // Clicking a task that is not finished yet is refused with a toast rather than claimed.
        a.getChildAt(1).findViewById(R.id.status).performClick();
        TestServer.idleUntil(() -> "任务尚未完成".equals(ShadowToast.getTextOfLatestToast()));
        // 1.00 withdrawn on the Withdraw screen: back on the home tab, task 21 (1 yuan this week) can be claimed.
        assertEquals("未完成", text(b.getChildAt(0), R.id.status));
        TestServer.withdraw(user, "1");
        // Going through stop, restart and resume makes the home tab show the new figures.
        controller.pause().stop().restart().start().resume();
        // The 1.00 balance minus the 1 withdrawn gives 0.00, and the withdrawal makes the first
        // task in the second list claimable.
        TestServer.idleUntil(() -> text(b.getChildAt(0), R.id.status).equals("领取") && text(home, R.id.balance).equals("0.00"));
    }
}
