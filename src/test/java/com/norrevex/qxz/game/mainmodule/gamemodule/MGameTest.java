/*
 * Tests the game list screen. open builds MGameActivity and returns the child fragment manager of
 * the fragment tagged "gf", whose pages are tagged "0" and "1". names reads the game_name text of
 * each laid-out row. The first test records a play of game "2", then pages the first tab: a failed
 * offline pull, page 2, an empty page 3 and a refresh. It then switches to the second tab with
 * selectMine and waits for the played game. The second test checks that a fresh user's second tab
 * shows the blank layout and no toast.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.scrollToEndAndPullUp;
import static com.norrevex.qxz.game.TestServer.scrollToTopAndPullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MGameActivity hosts GFGameFragment, whose tabs show the "all" and "mine" game lists. */
@RunWith(RobolectricTestRunner.class)
public class MGameTest {
    /**
     * The first three names expected at the top of page 1, in the order the server returns them.
     */
    private static final List<String> ALL = List.of("星海远航", "萌宠农场", "方块消消乐");

    /**
     * Result of TestServer.loggedIn; index 1 is the value passed to TestServer.play, the same
     * index other tests pass as "token".
     */
    private String[] user;

    @Before
    public void setUp() throws Exception {
        // The shared server is fetched before logging in, as the other setups here do first.
        TestServer.get();
        user = TestServer.loggedIn();
    }

    private FragmentManager open() {
        // setup() drives create, start and resume, so "gf" and its pages exist when the manager is
        // read.
        MGameActivity activity = Robolectric.buildActivity(MGameActivity.class).setup().get();
        // The game pages are children of "gf", so lookups by "0" and "1" must go to this manager
        // and not the activity's.
        return activity.getSupportFragmentManager().findFragmentByTag("gf").getChildFragmentManager();
    }

    private static List<String> names(Fragment page) {
        // Only attached children are read, so the result covers the rows laid out on screen, not
        // the whole adapter.
        RecyclerView list = page.requireView().findViewById(R.id.game_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.game_name);
            // Header and footer rows have no game_name view and are left out.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static Fragment selectMine(FragmentManager pages) {
        ((TabLayout) pages.findFragmentByTag("0").requireActivity().findViewById(R.id.game_tab)).getTabAt(1).select();
        // Runs the transaction posted by the tab switch, so the hidden state and the page tagged
        // "1" exist before they are checked.
        pages.executePendingTransactions();
        // Switching tabs hides the first page rather than removing it.
        assertTrue(pages.findFragmentByTag("0").isHidden());
        return pages.findFragmentByTag("1");
    }

    @Test
    public void allPagesRefreshesAndMineListsPlayedGames() throws Exception {
        // The play is recorded before the screen opens, so the second tab has exactly one game to
        // list.
        TestServer.play(user[1], "2");
        FragmentManager pages = open();
        MGameFragment all = (MGameFragment) pages.findFragmentByTag("0");
        RecyclerView list = all.requireView().findViewById(R.id.game_list);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // 1 header + 20 rows of page 1 + 1 footer = 22 items.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 20 + 1); // header, page 1, footer
        assertEquals(ALL, names(all).subList(0, 3));
        // Content remains below the viewport, so a pull at the end can fire.
        assertTrue(list.canScrollVertically(1));
        // With no network the load fails; then the same pull loads page 2.
        TestServer.offline(() -> scrollToEndAndPullUp(list));
        // Page 2 holds the last 3 games; page 3 is empty and the footer goes.
        scrollToEndAndPullUp(list);
        // 1 + (20 + 3) + 1 = 25: page 2 was appended after the failed attempt.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 23 + 1);
        scrollToEndAndPullUp(list);
        // 24 items: the empty page 3 removed the footer and added no rows.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 23);
        // A refresh reloads page 1 (not appended) and brings the footer back.
        scrollToTopAndPullDown(list);
        // Back to 22, not 25 + 20: the refresh replaced the rows instead of appending page 1.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 20 + 1);
        assertEquals(ALL, names(all).subList(0, 3));
        Fragment mine = selectMine(pages);
        // Game "2" shows as "萌宠农场", the second name in ALL.
        TestServer.idleUntil(() -> names(mine).equals(List.of("萌宠农场")));
    }

    @Test
    public void freshUsersMineIsBlank() throws Exception {
        Fragment mine = selectMine(open());
        TestServer.idleUntil(() -> mine.requireView().findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
        // An empty result hides the list instead of showing an empty RecyclerView.
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.game_list).getVisibility());
        // The empty case is not reported to the user as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
