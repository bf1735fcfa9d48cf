/*
 * Hosts each fragment alone in a FragmentActivity. IncomeFragment is opened with the network off,
 * so its link never loads and copying toasts "复制失败". InviteFragment's go_invite button starts
 * SharePosterActivity; that test runs with no server fetch or login.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invite page (no screen of its own) opens the share poster; the invite tab copies no link it has not got. */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    @Test
    public void inviteTabCopiesNothingBeforeItsLinkCame() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        // The network is off before the fragment is hosted, so its load fails and there is no link
        // to copy.
        TestServer.network(false);
        FragmentActivity host = TestServer.host(FragmentActivity.class, new IncomeFragment()).get();
        TestServer.clickToToast(host.findViewById(R.id.copy_url), "复制失败");
    }

    @Test
    public void goInviteOpensPoster() {
        FragmentActivity host = TestServer.host(FragmentActivity.class, new InviteFragment()).get();
        host.findViewById(R.id.go_invite).performClick();
        assertEquals(SharePosterActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
