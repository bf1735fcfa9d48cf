package com.norrevex.qxz.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.StartActivity;
import com.norrevex.qxz.game.mainmodule.gamemodule.GFGameFragment;
import com.norrevex.qxz.game.mainmodule.gamemodule.MGameActivity;
import com.norrevex.qxz.game.mainmodule.gamemodule.PcddGameFragment;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.mainmodule.yuleModule.AmuseFragment;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.webmodule.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchShellTest {
    @Test
    public void startNoToken() throws Exception {
        TestServer.get();
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(Constants.OAID_VALUE.isEmpty());
    }

    @Test
    public void homeAndTabs() throws Exception {
        TestServer.get();
        String[] user = TestServer.loggedIn();
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> ((TextView) m.findViewById(R.id.balance)).getText().length() > 0);
        System.out.println("balance=" + ((TextView) m.findViewById(R.id.balance)).getText());
        RecyclerView gl = m.findViewById(R.id.game_list);
        System.out.println("game_list count=" + gl.getAdapter().getItemCount());
        RecyclerView wa = m.findViewById(R.id.week_task_list_a);
        TestServer.idleUntil(() -> wa.getAdapter().getItemCount() > 0);
        System.out.println("week a=" + wa.getAdapter().getItemCount());
        m.findViewById(R.id.detail).performClick();
        System.out.println("detail -> " + shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.findViewById(R.id.ks_layout).performClick();
        System.out.println("ks -> " + shadowOf(m).getNextStartedActivity());
        m.findViewById(R.id.pcdd_icon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment p = m.getSupportFragmentManager().findFragmentByTag("pcdd");
        assertTrue(p instanceof PcddGameFragment && p.isVisible());
        m.findViewById(R.id.yule_tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("yule") instanceof AmuseFragment);
        // gf row
        m.findViewById(R.id.game_tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        gl.measure(1000, 1000); gl.layout(0, 0, 1000, 1000);
        System.out.println("gl children=" + gl.getChildCount());
        for (int i = 0; i < gl.getChildCount(); i++) {
            View c = gl.getChildAt(i);
            System.out.println(" row " + ((TextView) c.findViewById(R.id.title)).getText());
        }
    }

    @Test
    public void mgame() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        MGameActivity a = Robolectric.buildActivity(MGameActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("gf") instanceof GFGameFragment);
        assertNotNull(a.findViewById(R.id.game_tab));
    }

    @Test
    public void html() throws Exception {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HtmlActivity.class);
        i.putExtra("title", "T"); i.putExtra("url", "about:blank");
        HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class, i).setup().get();
        assertFalse(a.isFinishing());
    }
}
