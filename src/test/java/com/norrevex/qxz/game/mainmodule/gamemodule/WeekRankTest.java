/*
 * Builds three users, logs in as the last, and reads game.rank.data from the server as the
 * expected answer. It compares WeekRankActivity's screen with that answer: my rank, income and
 * reward, medal icons on the top three rows, and a number from the fourth row on. It then checks
 * the last-week tab's placeholder row and the return to this week. The second test stores data the
 * server refuses and checks the toast, the reset rank and the hidden list.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.row;
import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.library.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** This week's and last week's income ranking. */
@RunWith(RobolectricTestRunner.class)
public class WeekRankTest {

    @Before
    public void setUp() throws Exception {
        TestServer.get();
    }

    @Test
    public void ranksEarnersWithMedalsAndMyRowThenLastWeek() throws Exception {
        TestServer.newUser("0", "3");
        TestServer.newUser("0", "2", "3");
        // login returns the same kind of array as loggedIn; index 1 is passed as the token.
        String[] me = TestServer.login(TestServer.newUser("0", "1", "2", "3"));
        // The server's own answer gives the expected names, rank and reward, so these are not
        // hard-coded.
        JSONObject expected = TestServer.call("game.rank.data", "token", me[1], "activity_id", "0");

        Activity a = Robolectric.buildActivity(WeekRankActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rank_list);
        // Waits until the adapter reports ten rows, the count the screen binds for this week.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        JSONObject my = expected.getJSONObject("my");
        assertEquals("我的排名：" + my.getString("rank"), text(a, R.id.my_num));
        assertEquals("1.00元", text(a, R.id.income));
        // The reward is shown with a leading "+" and the 元 suffix.
        assertEquals("+" + my.getString("reward") + "元", text(a, R.id.reward));
        int[] medals = {R.mipmap.no1_icon, R.mipmap.no2_icon, R.mipmap.no3_icon};
        for (int i = 0; i < 3; i++) {
            View r = row(list, i);
            assertEquals(expected.getJSONArray("list").getJSONObject(i).getString("nickname"), text(r, R.id.nickname));
            // The top three rows hide the number text and show a medal instead.
            assertEquals(View.GONE, r.findViewById(R.id.rank_num).getVisibility());
            // getCreatedFromResId names the resource each drawable came from: first, second and
            // third medal in order.
            assertEquals(medals[i], shadowOf(r.findViewById(R.id.rank_icon).getBackground()).getCreatedFromResId());
        }
        // From the fourth row on, the rank is printed as a number with a trailing dot.
        assertEquals("4.", text(row(list, 3), R.id.rank_num));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.rank_num).getVisibility());

        ((TabLayout) a.findViewById(R.id.periods_tab)).getTabAt(1).select();
        // Last week has no earnings, so my rank falls back to 0.
        TestServer.idleUntil(() -> text(a, R.id.my_num).equals("我的排名：0"));
        assertEquals("虚位以待", text(row(list, 0), R.id.nickname));
        assertEquals("0元", text(row(list, 0), R.id.income));

        ((TabLayout) a.findViewById(R.id.periods_tab)).getTabAt(0).select(); // back to this week
        // Going back to tab 0 reloads this week's data, shown by the rank returning.
        TestServer.idleUntil(() -> text(a, R.id.my_num).equals("我的排名：" + my.getString("rank")));
        assertEquals(expected.getJSONArray("list").getJSONObject(0).getString("nickname"), text(row(list, 0), R.id.nickname));
    }

    @Test
    public void refusedRequestToastsAndClearsMyRow() throws Exception {
        // The saved data is set before the activity reads it, so the very first request is
        // refused.
        Utils.saveData("token,expired");
        Activity a = Robolectric.buildActivity(WeekRankActivity.class).setup().get();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("我的排名：0", text(a, R.id.my_num));
        // The list is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rank_list).getVisibility());
    }
}
