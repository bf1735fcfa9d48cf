package com.norrevex.qxz.game.mainmodule.gamemodule;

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

/** A8: MGameActivity hosts GFGameFragment, whose tabs show the "all" and "mine" game lists. */
@RunWith(RobolectricTestRunner.class)
public class MGameTest {
    private static final List<String> ALL = List.of("星海远航", "萌宠农场", "方块消消乐");

    private String[] user;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        user = TestServer.loggedIn();
    }

    private FragmentManager open() {
        MGameActivity activity = Robolectric.buildActivity(MGameActivity.class).setup().get();
        return activity.getSupportFragmentManager().findFragmentByTag("gf").getChildFragmentManager();
    }

    private static List<String> names(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.game_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.game_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static Fragment selectMine(FragmentManager pages) {
        ((TabLayout) pages.findFragmentByTag("0").requireActivity().findViewById(R.id.game_tab)).getTabAt(1).select();
        pages.executePendingTransactions();
        assertTrue(pages.findFragmentByTag("0").isHidden());
        return pages.findFragmentByTag("1");
    }

    @Test
    public void allPagesRefreshesAndMineListsPlayedGames() throws Exception {
        TestServer.play(user[1], "2");
        FragmentManager pages = open();
        MGameFragment all = (MGameFragment) pages.findFragmentByTag("0");
        TestServer.idleUntil(() -> names(all).equals(ALL));
        // Page 2 is empty: the load-more footer goes; a refresh reloads page 1 (not appended) and brings it back.
        RecyclerView.Adapter<?> rows = ((RecyclerView) all.requireView().findViewById(R.id.game_list)).getAdapter();
        int withFooter = rows.getItemCount();
        all.onLoad();
        TestServer.idleUntil(() -> rows.getItemCount() == withFooter - 1);
        assertEquals(ALL, names(all));
        all.onRefresh();
        TestServer.idleUntil(() -> rows.getItemCount() == withFooter);
        assertEquals(ALL, names(all));
        Fragment mine = selectMine(pages);
        TestServer.idleUntil(() -> names(mine).equals(List.of("萌宠农场")));
    }

    @Test
    public void freshUsersMineIsBlank() throws Exception {
        Fragment mine = selectMine(open());
        TestServer.idleUntil(() -> mine.requireView().findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.game_list).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
