/*
 * Checks that a BaseMvpActivity subclass gets its presenter and ViewById field filled, and that
 * presenter replies reach success or fail with their request id. Screen shows one label, requests
 * the game list from initData, and records every callback in got. The test waits for replies from
 * the TestServer and checks that a valid token succeeds and a stale one fails with a code and
 * message. It then destroys the screen and checks that a later reply is dropped.
 */
package com.android.library.mvp.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.library.commonioc.ViewById;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mvp.DataContract;
import com.norrevex.qxz.game.mvp.DataPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A BaseMvpActivity gets its DataPresenter, whose replies and failures reach the view. */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    public static class Screen extends BaseMvpActivity implements DataContract.UserInfoView {
        /**
         * Not assigned in this class; initData uses it, so the base activity must set it before
         * initData runs.
         */
        DataPresenter mPresenter;
        /**
         * Bound to the view with id 42, the label set as content below.
         */
        @ViewById(42)
        TextView mLabel;
        final List<String> got = new ArrayList<>();

        @Override
        protected void setContentView() {
            TextView label = new TextView(this);
            label.setId(42);
            setContentView(label);
        }

        @Override
        protected void initData() {
            // Sent during setup, so the first recorded callback carries id 1.
            mPresenter.getNetData(this, query("api", "game.cp.GameList"), 1);
        }

        @Override
        public void success(String result, int id) {
            got.add(id + " ok");
            mLabel.setText(result);
        }

        @Override
        public void fail(String error, int id, String code) {
            got.add(id + " " + code + " " + error);
        }
    }

    /**
     * Pairs alternating key, value arguments into a sorted map; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static TreeMap<Object, Object> query(String... kv) {
        TreeMap<Object, Object> map = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Before
    public void setUp() throws Exception {
        // Gets the shared test server so it is running before any request is sent.
        TestServer.get();
    }

    @Test
    public void presenterForwardsRepliesAndFailuresUntilTheScreenCloses() throws Exception {
        String[] user = TestServer.newUser("0");
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        TestServer.idleUntil(() -> screen.got.size() == 1);
        assertTrue(screen.mLabel.getText().toString().contains("\"list\""));
        screen.mPresenter.postNetData(screen, query("api", "game.game.user", "token", user[1]), 2);
        // Uses the overload with a String array; with token "stale" the reply comes back as
        // failure 1002.
        screen.mPresenter.postNetData(screen, query("api", "game.game.user", "token", "stale"), new String[]{"m"}, 3);
        TestServer.idleUntil(() -> screen.got.size() == 3);
        assertEquals("1 ok", screen.got.get(0));
        // contains rather than fixed positions, since replies 2 and 3 may arrive in either order.
        assertTrue(screen.got.contains("2 ok"));
        assertTrue(screen.got.contains("3 1002 登录已失效，请重新登录"));

        DataPresenter presenter = screen.mPresenter;
        // After destroy, a reply delivered straight to the presenter must not reach the screen, so
        // got stays at three entries.
        controller.pause().stop().destroy();
        presenter.onRequestSuccess("{}", 4);
        assertEquals(3, screen.got.size());
    }
}
