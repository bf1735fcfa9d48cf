/*
 * Hosts OtherGameFragment alone in an AppCompatActivity through TestServer.host. It checks that
 * tapping the first tile, "鱼丸", starts a VIEW intent whose "uid" query parameter is the logged-in
 * user's id.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Other games (no screen of its own). OtherGameAdapter casts its context to
 * AppCompatActivity, so the host is a plain AppCompatActivity (a FragmentActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherGameFragmentTest {

    @Test
    public void ywTileOpensWallForStoredUser() throws Exception {
        TestServer.get();
        String[] me = TestServer.loggedIn();
        AppCompatActivity host = TestServer.host(AppCompatActivity.class, new OtherGameFragment()).get();
        RecyclerView list = host.findViewById(R.id.game_list);
        assertEquals("鱼丸", TestServer.text(TestServer.row(list, 0), R.id.name));
        TestServer.row(list, 0).performClick();
        // The shadow records started intents without launching them, so the intent can be
        // inspected here.
        Intent wall = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wall.getAction());
        // Index 2 of the login result is the user id, the value other tests compare with the
        // stored "id".
        assertEquals(me[2], wall.getData().getQueryParameter("uid"));
    }
}
