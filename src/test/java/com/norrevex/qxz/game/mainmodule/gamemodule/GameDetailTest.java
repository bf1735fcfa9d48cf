/*
 * Opens MGameDetailActivity for a logged-in user with the id and name extras and checks what it
 * binds from the server: name, reward, time range, task tabs and registration hints. It then
 * follows the play button through three paths. With no app installed, the APK downloads, the
 * install intent starts and the play is recorded on the server. With the app installed, it
 * launches and records nothing. For an unknown id, an error toast appears and each download
 * attempt fails and can be retried. played() reads back the server's list of played games.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The detail screen of a CP game, opened with the extras MGameAdapter puts. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    /**
     * This is the array loggedIn returns: index 1 is sent as the token and index 3 is the nickname
     * expected after registration.
     */
    private String[] user;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        user = TestServer.loggedIn();
        Constants.OAID_VALUE = "oaid-of-this-device"; // as StartActivity leaves it
    }

    /**
     * Builds the detail screen with the same two extras the game list passes, through resume.
     */
    private Activity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGameDetailActivity.class)
                .putExtra("id", id).putExtra("name", "星海远航");
        return Robolectric.buildActivity(MGameDetailActivity.class, intent).setup().get();
    }

    /** The ids of the games the user played, as the stand-in recorded them. */
    private String played() {
        // Fetches UserGameList for this token and renders the ids with List.toString. One played
        // game with id 1 gives "[1]" and none gives "[]".
        try {
            return TestServer.call("game.cp.UserGameList", "token", user[1]).getJSONArray("list").stream()
                    .map(g -> ((JSONObject) g).getString("id")).collect(Collectors.toList()).toString();
        } catch (Exception e) {
            // The checked exception is rethrown as an unchecked one, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void playDownloadsApkRecordsPlayAndInstalls() throws Exception {
        Activity a = open("1");
        // The other fields are read only after the name is bound, which shows the detail response
        // has arrived.
        TestServer.idleUntil(() -> text(a, R.id.game_name).equals("星海远航"));
        assertEquals("35.50元", text(a, R.id.game_reward));
        assertTrue(text(a, R.id.game_msg).startsWith("任务时间: 01月01日00时-"));
        assertEquals(2, ((TabLayout) a.findViewById(R.id.task_tab)).getTabCount());
        RecyclerView list = a.findViewById(R.id.task_list);
        // Both task tabs hold two rows; the second tab is selected below and its list is counted
        // again.
        assertEquals(2, list.getAdapter().getItemCount());
        // Before playing, the user is not registered for this game, so only the unregistered hint
        // shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.unregister_msg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.register_msg).getVisibility());
        ((TabLayout) a.findViewById(R.id.task_tab)).getTabAt(1).select();
        assertEquals(2, list.getAdapter().getItemCount());

        TextView play = a.findViewById(R.id.play);
        // Records every text the play button shows, so the first progress text and the final label
        // can be checked after the download.
        List<String> shown = new ArrayList<>();
        play.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) { }
            public void onTextChanged(CharSequence s, int st, int b, int c) { }
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        play.performClick();
        // peek leaves the intent in place; the next line takes it.
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/apk/星海远航.apk"));
        // The download starts by showing a percentage and ends by restoring the button's play
        // label.
        assertTrue(shown.get(0).matches("正在下载： \\d+%"));
        assertEquals("立即试玩", shown.get(shown.size() - 1));
        TestServer.idleUntil(() -> played().equals("[1]"));

        // After the play is recorded, a refresh shows the registered state with the user's
        // nickname and the 0.50 earned.
        a.findViewById(R.id.refresh).performClick();
        TestServer.idleUntil(() -> a.findViewById(R.id.register_msg).getVisibility() == View.VISIBLE);
        assertEquals("游戏昵称: " + user[3], text(a, R.id.game_nickname));
        assertEquals("已获奖励：0.50元", text(a, R.id.other));
    }

    @Test
    public void installedGameOpensInsteadOfDownloading() throws Exception {
        // With a package installed and its launcher component returned, clicking play must start
        // that component directly.
        ComponentName launcher = TestServer.install("com.standin.game.xinghai");
        Activity a = open("1");
        TestServer.idleUntil(() -> text(a, R.id.game_name).equals("星海远航"));
        a.findViewById(R.id.play).performClick();
        assertEquals(launcher, shadowOf(a).getNextStartedActivity().getComponent());
        // After a pause and an idle pass, no further activity has started and the server lists no
        // played game, so launching an installed game neither downloads nor records a play.
        Thread.sleep(300);
        TestServer.idleUntil(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("[]", played());
    }

    @Test
    public void unknownGameToastsServerError() throws Exception {
        // The server knows no game 99, so its error message is toasted and the fields keep their
        // layout text.
        Activity a = open("99");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("游戏名称", text(a, R.id.game_name)); // the layout's text: nothing bound
        for (int i = 0; i < 2; i++) { // no apk url: the download fails, and can be tried again
            // The toast is cleared each round, so the wait sees only that round's failure toast.
            ShadowToast.reset();
            a.findViewById(R.id.play).performClick();
            TestServer.idleUntil(() -> ShadowToast.showedToast("下载失败！"));
            // After a failure, the button shows the play label again, which is what allows the
            // second round.
            assertEquals("立即试玩", text(a, R.id.play));
        }
    }
}
