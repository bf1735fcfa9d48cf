/*
 * Shows UpdateVersion's dialog over a Robolectric activity and follows its three paths. With "0"
 * as the fourth argument, the cancel button closes the dialog and runs the callback once.
 * Downloading from an unreachable port toasts a failure and brings back the offer. With "1",
 * cancel is hidden, Back is ignored, and accepting downloads the apk and starts an install intent.
 * setUp gets the apk url from the API server through TestServer.call.
 */
package com.android.library.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.library.R;
import com.norrevex.qxz.game.TestServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** UpdateVersion's dialog, optional and forced, downloading the stand-in's apk and installing it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    private Activity activity;
    private String apkUrl;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        apkUrl = TestServer.call("game.game.ver").getString("url");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void optionalUpdateCanBeCancelled() {
        int[] cancelled = {0};
        // A one-element array is used because the lambda can only capture effectively final
        // locals; version "2" is expected as the title "V2".
        new UpdateVersion(activity, apkUrl, "2", "0", "修复已知问题", "64K", "qxzupdate").showUpdateDialog(() -> cancelled[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2", text(dialog, R.id.title));
        assertEquals("修复已知问题", text(dialog, R.id.delContent));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelled[0]);
    }

    @Test
    public void failedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        // Nothing listens on port 1, so the connection fails; fail() in the callback makes any
        // cancel on this path break the test.
        new UpdateVersion(activity, "http://127.0.0.1:1/none.apk", "2", "1", "", "64K", "qxzupdate").showUpdateDialog(() -> fail("cancelled"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        TestServer.idleUntil(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_layout).getVisibility());
        // After the failure, the offer layout is back and the progress layout hidden, so the user
        // can try again.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_download_layout).getVisibility());
    }

    @Test
    public void forcedUpdateStaysDownloadsAndInstalls() throws Exception {
        UpdateVersion update = new UpdateVersion(activity, apkUrl, "2", "1", "", "64K", "qxzupdate");
        update.showUpdateDialog(() -> fail("forced update cancelled"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        // With an empty description, the dialog is expected to show the updateNewVersion string
        // instead.
        assertEquals(activity.getString(R.string.updateNewVersion), text(dialog, R.id.delContent));
        // Both halves of a Back press are sent, so a dialog acting on either one is tested; it
        // must still be showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_download_layout).getVisibility());
        // The download runs off the main thread; the test waits until an activity has been
        // started.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.uuw.uu.fileprovider", install.getData().getAuthority());
        File apk = new File(update.getSaveFileName());
        // The file at the save path must hold at least 64 * 1024 = 65536 bytes.
        assertTrue(apk.getPath(), apk.length() >= 64 * 1024);
    }
}
