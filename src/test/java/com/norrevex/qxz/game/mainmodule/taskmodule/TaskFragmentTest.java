/*
 * Hosts TaskFragment in a bare FragmentActivity through TestServer.host for a logged-in user.
 * `setUp` waits for the four task rows with the first one claimable. One test claims after the
 * fragment's view is destroyed and rebuilt. The other claims a reward the server has already paid.
 * `tearDown` destroys the host built for each test.
 */
package com.norrevex.qxz.game.mainmodule.taskmodule;

import static com.norrevex.qxz.game.TestServer.row;
import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The daily task list (no screen of its own); a claim goes through EventBus. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private String[] me;
    private ActivityController<FragmentActivity> host;
    private RecyclerView list;

    /** A user who logged in today, so "每日登录" (first row) can be claimed. */
    @Before
    public void setUp() throws Exception {
        TestServer.get();
        me = TestServer.loggedIn();
        host = TestServer.host(FragmentActivity.class, new TaskFragment());
        list = host.get().findViewById(R.id.task_recycler);
        // The adapter may still be null before the first load, so both the null check and the
        // count are needed.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("每日登录", text(row(list, 0), R.id.item_title));
        assertEquals("领取", text(row(list, 0), R.id.item_click));
        assertEquals("待完成", text(row(list, 1), R.id.item_click));
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    @Test
    public void claimToastsAndReloads() throws Exception {
        // The view is made again, as a pager or the back stack does, with the fragment kept.
        FragmentManager fm = host.get().getSupportFragmentManager();
        // TestServer.host places the fragment in android.R.id.content, so it is found there.
        Fragment task = fm.findFragmentById(android.R.id.content);
        // Detach then attach destroys and recreates the view while keeping the fragment instance.
        fm.beginTransaction().detach(task).commitNow();
        fm.beginTransaction().attach(task).commitNow();
        // The old RecyclerView went with the old view, so the list must be looked up again.
        list = host.get().findViewById(R.id.task_recycler);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Claiming through the recreated view checks that the result still reaches the live view
        // and triggers the reload.
        TestServer.clickToToast(row(list, 0).findViewById(R.id.item_click), "领取成功！");
        TestServer.idleUntil(() -> text(row(list, 0), R.id.item_click).equals("已完成"));
    }

    @Test
    public void refusedClaimToastsServerMessage() throws Exception {
        // Claiming task 1 directly on the server first leaves the row still showing the claim
        // button. The in-app claim is then refused, and its toast carries the server's message.
        TestServer.call("game.game.task_reward", "token", me[1], "id", "1");
        TestServer.clickToToast(row(list, 0).findViewById(R.id.item_click), "奖励已领取");
    }
}
