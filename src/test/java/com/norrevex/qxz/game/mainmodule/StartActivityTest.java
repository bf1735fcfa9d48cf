/*
 * Launches StartActivity and checks that it finishes itself and starts LoginActivity when no token
 * is stored (filling Constants.OAID_VALUE on the way) or MainActivity when one is.
 */
package com.norrevex.qxz.game.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher reads the OAID and opens Login or Main by the stored token. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Runs the launcher through setup and requires it to be finishing, then returns it so the test
     * can read the intent it started.
     */
    private Activity launch() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        return start;
    }

    @Test
    public void withoutTokenOpensLoginAndReadsOaid() {
        // The value is emptied first, so the final check shows the launch itself set it.
        Constants.OAID_VALUE = "";
        Activity start = launch();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constants.OAID_VALUE.isEmpty());
    }

    @Test
    public void withTokenOpensMain() {
        // A token is stored through Utils.saveData before launch, which sends the launcher to the
        // Main branch.
        Utils.saveData("token,abc");
        Activity start = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
