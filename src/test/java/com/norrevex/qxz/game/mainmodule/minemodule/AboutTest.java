/*
 * Drives the about screen against the local test server. One test follows a reported newer version
 * through the update dialog, the download progress and the install intent. The other sets the
 * installed version code to the one the server serves, so the check reports the app as current. In
 * both tests `setUp` starts the server before the activity is built.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import static com.norrevex.qxz.game.TestServer.clickToToast;
import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About / update: the installed version (manifest 1 / "1.0") against the stand-in's. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void newerVersionOpensUpdateDialogThatDownloadsAndInstalls() throws Exception {
        assertEquals("版本号：1.0", text(about, R.id.version_code));
        about.findViewById(R.id.check).performClick();
        // The check answers asynchronously, so the looper is idled until a dialog exists instead
        // of reading it at once.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2", text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.sure).performClick();
        // A started activity marks the end of the download, and only then is the progress bar
        // checked for having moved past 1.
        TestServer.idleUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        assertTrue(((ProgressBar) dialog.findViewById(R.id.update_download_progressbar)).getProgress() > 1);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install uri points through the file provider at the same file under external storage
        // that the next line measures.
        assertEquals("content://com.uuw.uu.fileprovider/external/1.0.0/1.0.0.apk", install.getDataString());
        // At least 64 KiB on disk shows the apk was written through, not just created empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "1.0.0/1.0.0.apk").length() >= 64 * 1024);
    }

    @Test
    public void sameVersionToastsLatest() throws Exception {
        String served = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs", "api-data.json"))))
                .getJSONObject("app").getString("version");
        // Making the installed versionCode equal to the served one gives the equal case that ends
        // in the "latest version" toast. The served value must parse as an integer, or the test
        // throws before clicking.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionCode =
                Integer.parseInt(served);
        clickToToast(about.findViewById(R.id.check), "当前为最新版本！");
    }
}
