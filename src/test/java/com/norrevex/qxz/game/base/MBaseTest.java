/*
 * Builds, under Robolectric, every activity the package manager lists for the app and checks that
 * each one puts at least one view into its content frame. It also checks the order in which
 * MBaseActivity and MBaseFragment call their hooks. OrderActivity and OrderFragment record each
 * hook name into the static calls list, and each order test clears that list first. ExitGuard
 * turns any System.exit during a test into a SecurityException, so a screen that ends the process
 * fails the test instead of stopping the JVM.
 */
package com.norrevex.qxz.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.ExitGuard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every declared screen starts and binds its views; the call order of MBaseActivity and MBaseFragment. */
@RunWith(RobolectricTestRunner.class)
public class MBaseTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    /**
     * Both order subclasses write to this one static list, so its contents carry over between
     * tests unless they are cleared.
     */
    static final List<String> calls = new ArrayList<>();

    @Test
    public void everyDeclaredActivityStartsAndBinds() throws Exception {
        TestServer.get();
        TestServer.loggedIn();
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The number of declared activities is pinned here, so adding a screen to the manifest or
        // removing one means updating this count.
        assertEquals(22, declared.length);
        for (ActivityInfo info : declared) {
            // One intent carries every extra the screens read (id, name, title and a url on the
            // local server), so each screen can be built with the same input.
            Intent intent = new Intent().putExtra("id", "1").putExtra("name", "星海远航")
                    .putExtra("title", "title").putExtra("url", TestServer.get().baseUrl() + "invite?uid=1");
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, so a screen that fails
            // to bind its views fails here or at the next check.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The activity's class name is the assertion message, so a failure names the screen.
            assertTrue(info.name, content.getChildCount() > 0);
        }
        // The condition only turns true 1500 ms from now, which keeps the loop idling that long
        // for work the screens started during setup.
        long settle = System.currentTimeMillis() + 1500;
        TestServer.idleUntil(() -> System.currentTimeMillis() > settle);
    }

    public static class OrderActivity extends MBaseActivity {
        @Override
        protected void bindView() {
            // super runs first, so the base class's own binding happens before this subclass
            // records its hook.
            super.bindView();
            calls.add("bindView");
            // A plain FrameLayout serves as the content view, so the hook order can be tested
            // without any layout resource.
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    public static class OrderFragment extends MBaseFragment {
        @Override
        protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("bindView");
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initData() {
            // If initData ran before onCreateView returned, getView() would still be null and this
            // assertion would fail.
            assertNotNull(getView());
            calls.add("initData");
        }
    }

    @Test
    public void activityBindsThenInitsViewsThenData() {
        calls.clear();
        Robolectric.buildActivity(OrderActivity.class).create();
        assertEquals(List.of("bindView", "initView", "initData"), calls);
    }

    @Test
    public void fragmentInitsDataOnceItsViewExists() {
        calls.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so both hooks have run before the list is
        // checked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        assertEquals(List.of("bindView", "initData"), calls);
    }
}
