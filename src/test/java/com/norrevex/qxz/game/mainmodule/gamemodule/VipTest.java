/*
 * Registers three users invited by the logged-in user, then opens AddActivity and waits for the
 * level name "白银会员". It then checks that the progress reads "3/10": the three invites made against
 * the next level's ten.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP screen (AddActivity) shows the level reached by invites and the way to the next. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void showsLevelAndProgress() throws Exception {
        TestServer.get();
        String[] me = TestServer.loggedIn();
        for (int i = 0; i < 3; i++) {
            // Each new user names my id as inviter, so each counts as one invite.
            TestServer.newUser(me[2]);
        }
        Activity a = Robolectric.buildActivity(AddActivity.class).setup().get();
        TestServer.idleUntil(() -> text(a, R.id.level_name).equals("白银会员"));
        assertEquals("3/10", text(a, R.id.progress));
    }
}
