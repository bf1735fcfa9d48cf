/*
 * setUp logs in, records a play of game 3 and opens WeekTaskActivity. It checks that both task
 * lists have three rows, that one game task is done, and that only the first row offers the claim
 * label. One test claims from that row, expects the success toast and waits for the reloaded
 * status "已完成". The other claims the reward through the server first, so the screen's claim shows
 * the server's refusal text.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.row;
import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The week's game and withdraw tasks; a finished one is claimed from its row. */
@RunWith(RobolectricTestRunner.class)
public class WeekTaskTest {
    private String[] me;
    private Activity a;
    private RecyclerView games;

    /** A user with one finished game task this week (game 3 played), on the week task screen. */
    @Before
    public void setUp() throws Exception {
        TestServer.get();
        me = TestServer.loggedIn();
        TestServer.play(me[1], "3");
        a = Robolectric.buildActivity(WeekTaskActivity.class).setup().get();
        games = a.findViewById(R.id.task_a_list);
        // Waits for the asynchronously loaded game tasks.
        TestServer.idleUntil(() -> games.getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.task_b_list)).getAdapter().getItemCount());
        assertEquals("已完成任务个数：1", text(a, R.id.task_a_msg));
        assertEquals("领取", text(row(games, 0), R.id.status));
        assertEquals("未完成", text(row(games, 1), R.id.status));
    }

    @Test
    public void claimToastsAndReloads() throws Exception {
        TestServer.clickToToast(row(games, 0).findViewById(R.id.status), "领取成功！");
        TestServer.idleUntil(() -> text(row(games, 0), R.id.status).equals("已完成"));
    }

    @Test
    public void refusedClaimToastsServerMessage() throws Exception {
        // Task "11" is the first row's task, as the refusal below shows; claiming it directly
        // makes the screen's claim fail.
        TestServer.call("game.task.reward", "token", me[1], "id", "11");
        TestServer.clickToToast(row(games, 0).findViewById(R.id.status), "奖励已领取");
    }
}
