/*
 * Clicks each row of the GameAdapter grids, in GameEnterActivity and on MainActivity's home tab,
 * and checks the title of each row against what it opens. A row either starts an activity class or
 * starts a view intent whose path names a wall on the local server and whose uid is the logged-in
 * user's id. checkRows reads the titles and intents in the order the rows are laid out.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.ExitGuard;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.yuleModule.GameEnterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GameAdapter rows of GameEnterActivity and of the home grid open their walls for the stored user id. */
@RunWith(RobolectricTestRunner.class)
public class GameWallsTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    /**
     * This is index 2 of the array loggedIn returns, which every wall link must carry as uid.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        id = TestServer.loggedIn()[2];
    }

    /** Clicks each row of the grid and checks the wall it opens: "title:path" for a wall, "title:class" for a screen. */
    private void checkRows(Activity activity, RecyclerView grid, String... expected) {
        // Idling the main looper lets the adapter lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The row count must equal the expected list, so an extra or missing row fails before any
        // click.
        assertEquals(expected.length, grid.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            grid.getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String title = ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString();
            // An intent with a component is an explicit screen launch; otherwise it is a view
            // intent, checked by path, such as "多游:/dy", and by uid.
            if (intent.getComponent() != null) {
                assertEquals(expected[i], title + ":" + intent.getComponent().getClassName());
            } else {
                assertEquals(expected[i], title + ":" + intent.getData().getPath());
                assertEquals(id, intent.getData().getQueryParameter("uid"));
            }
        }
    }

    @Test
    public void gameEnterRows() {
        GameEnterActivity enter = Robolectric.buildActivity(GameEnterActivity.class).setup().get();
        checkRows(enter, enter.findViewById(R.id.game_list), "多游:/dy", "鱼玩:/yw");
    }

    @Test
    public void homeGridRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("game").requireView().findViewById(R.id.game_list);
        // Four wall rows and one row that opens MGameActivity, in this order.
        checkRows(main, grid, "聚享玩:/jxw", "鱼玩:/yw", "多游:/dy", "91淘金:/tj", "精选游戏:" + MGameActivity.class.getName());
    }
}
