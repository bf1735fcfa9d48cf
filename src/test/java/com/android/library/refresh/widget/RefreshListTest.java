/*
 * Exercises LoadRefreshRecyclerView with a 30-row CommonRecyclerAdapter, the default refresh
 * header and load-more footer, and listener counters. setUp builds the list in a fresh activity
 * and idles the main looper so the list is laid out before any gesture. The pull tests drive
 * touches through TestServer helpers. They check that each full pull starts at most one refresh or
 * load until the matching stop call, and they check the header and footer texts. The other tests
 * check row binding and click positions under the header, and when EndlessLoadMore fires on a
 * plain RecyclerView.
 */
package com.android.library.refresh.widget;

import static com.norrevex.qxz.game.TestServer.drag;
import static com.norrevex.qxz.game.TestServer.scrollToTopAndPullDown;
import static com.norrevex.qxz.game.TestServer.scrollToEndAndPullUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.R;
import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LoadRefreshRecyclerView with the default creators, CommonRecyclerAdapter, EndlessLoadMore. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {
    private Activity activity;
    private LoadRefreshRecyclerView list;
    /**
     * Kept so the tests can read the header's text.
     */
    private DefaultRefreshCreator header;
    private CommonRecyclerAdapter<String> adapter;
    /**
     * Raised by the list's listeners and, in the last test, also loads by the anonymous
     * EndlessLoadMore.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LoadRefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = rows(30); // longer than the screen
        list.setAdapter(adapter);
        list.addRefreshViewCreator(header = new DefaultRefreshCreator(false));
        list.addLoadViewCreator(new DefaultLoadMoreCreator());
        list.setOnRefreshListener(() -> refreshes++);
        list.setOnLoadMoreListener(() -> loads++);
        activity.setContentView(list);
        // An idle of 0 ms runs pending main-looper work such as layout without moving the clock.
        idle(0);
    }

    private CommonRecyclerAdapter<String> rows(int n) {
        List<String> items = new ArrayList<>(Collections.nCopies(n, "row"));
        // simple_list_item_1 is a framework layout whose root is the TextView text1, which is why
        // the click test can cast itemView directly.
        return new CommonRecyclerAdapter<String>(activity, items, android.R.layout.simple_list_item_1) {
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item + "@" + position);
            }
        };
    }

    /**
     * Moves the paused main looper clock forward by ms and runs every task that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String footerText() {
        return ((TextView) list.findViewById(R.id.load_text)).getText().toString();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesOnceUntilStopped() {
        drag(list, 10, 110); // 100 px * 0.35 < the 60 px header
        assertEquals(0, refreshes);
        scrollToTopAndPullDown(list);
        assertEquals(1, refreshes);
        assertEquals("刷新中", header.getRefreshTv().getText().toString());
        scrollToTopAndPullDown(list);
        // A second full pull while refreshing does not fire the listener again.
        assertEquals(1, refreshes);
        list.onStopRefresh();
        assertEquals("刷新完成", header.getRefreshTv().getText().toString());
        // Waiting 300 ms after the stop lets the header settle, so the next full pull counts.
        idle(300);
        scrollToTopAndPullDown(list);
        assertEquals(2, refreshes);
    }

    @Test
    public void pullingUpAtTheEndLoadsOnceUntilStoppedAndNotWhenDisabled() {
        drag(list, 300, 10); // short of the end: the list scrolls
        assertEquals(0, loads);
        scrollToEndAndPullUp(list);
        assertEquals(1, loads);
        assertEquals("正在加载...", footerText());
        // A second pull during a load does not fire again until onStopLoad.
        scrollToEndAndPullUp(list);
        assertEquals(1, loads);
        list.onStopLoad();
        assertEquals("上拉可加载更多数据", footerText());
        drag(list, 110, 10); // 100 px * 0.35 < the 50 px footer
        assertEquals(1, loads);
        scrollToEndAndPullUp(list);
        assertEquals(2, loads);
        list.onStopLoad();
        list.setLoadMoreEnable(false); // footer gone, pulling does nothing
        idle(0);
        // Before disabling, the count was 1 + 30 + 1 with the footer; now only the header is added
        // to the rows.
        assertEquals(1 + 30, list.getAdapter().getItemCount());
        scrollToEndAndPullUp(list);
        assertEquals(2, loads);
    }

    @Test
    public void adapterBindsRowsBelowTheHeaderAndReportsClicks() {
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(clicks::add);
        adapter.setList(new ArrayList<>(Arrays.asList("x", "y")));
        idle(0);
        // Header, the two rows, footer: setList replaced all 30 rows.
        assertEquals(1 + 2 + 1, list.getAdapter().getItemCount());
        // Adapter position 2 of the wrapping list is data position 1 because the header sits at 0,
        // hence "y@1" and a click reporting 1.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertEquals("y@1", ((TextView) second.itemView).getText().toString());
        second.itemView.performClick();
        assertEquals(Arrays.asList(1), clicks);
    }

    @Test
    public void endlessLoadMoreFiresOncePerLoadWhenTheLastRowShows() {
        // A plain RecyclerView with no header or footer, so adapter positions equal data rows.
        RecyclerView plain = new RecyclerView(activity);
        plain.setLayoutManager(new LinearLayoutManager(activity));
        plain.setAdapter(rows(50));
        activity.setContentView(plain);
        idle(0);
        EndlessLoadMore more = new EndlessLoadMore() {
            public void onLoadMore() {
                loads++;
            }
        };
        more.setHasMore(true);
        more.onScrollStateChanged(plain, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads); // row 49 not shown
        plain.scrollToPosition(49);
        idle(0);
        // With hasMore false, reaching the last row fires nothing.
        more.setHasMore(false);
        more.onScrollStateChanged(plain, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);
        more.setHasMore(true);
        more.onScrollStateChanged(plain, RecyclerView.SCROLL_STATE_IDLE);
        // Two idle events at the end give one load, because a load in progress blocks another.
        more.onScrollStateChanged(plain, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        // loadingDone(true) ends the load, so the next idle event at the end fires again.
        more.loadingDone(true);
        more.onScrollStateChanged(plain, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
    }
}
