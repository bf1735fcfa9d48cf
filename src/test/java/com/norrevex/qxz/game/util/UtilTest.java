/*
 * Unit-tests helpers of Util and GameUtil on a plain Robolectric activity, without the test
 * server. The MdidSdkHelper shadow replaces the SDK's init with a static code that a test sets, so
 * getOAID can be checked against several codes. Other tests cover the clipboard, device id
 * fallbacks, a view snapshot saved to external storage, the browser intent and the signed wall
 * url, recomputed with MD5.
 */
package com.norrevex.qxz.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.android.library.util.Utils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Device, clipboard, picture, browser and wall url helpers (Util, GameUtil). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UtilTest.ShadowMdidSdkHelper.class)
public class UtilTest {

    /** The OAID SDK answering with a chosen init code, as devices of other makers do. */
    @Implements(MdidSdkHelper.class)
    public static class ShadowMdidSdkHelper {
        /**
         * Static because the shadowed method is static; a test sets it before each getOAID call.
         */
        static int code;

        @Implementation
        protected static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
            // The listener is never called here, so only the returned code reaches getOAID.
            return code;
        }
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void oaidIsSupportedOnlyForInitCode1008614() {
        // The code is passed as the assert message, so a failure names the code that broke.
        for (int code : new int[]{1008611, 1008612, 1008613, 1008614, 1008615, 0}) {
            ShadowMdidSdkHelper.code = code;
            assertEquals(String.valueOf(code), code == 1008614, Util.getOAID(a, null));
        }
    }

    @Test
    public void clipboardCopyAndRead() {
        // An empty clipboard reads as "", not null.
        assertEquals("", Util.getClipbordMsg(a));
        assertTrue(Util.copyBoard(a, "userid_10001"));
        assertEquals("userid_10001", Util.getClipbordMsg(a));
    }

    @Test
    public void idsFallBackWhenDeviceHasNone() {
        // Robolectric exposes no device ids, which gives "0" from getImei and "" from getIMEI for
        // slot 0.
        assertEquals("0", Util.getImei(a));
        assertEquals("", Util.getIMEI(a, 0));
    }

    @Test
    public void snapshotOfViewIsSavedAsPicture() {
        View view = new View(a);
        // A view that was never laid out has zero size and gives null; after layout the bitmap is
        // 120 by 80.
        assertNull(Util.getPostViewBitmap(view));
        view.layout(0, 0, 120, 80);
        Bitmap bitmap = Util.getPostViewBitmap(view);
        assertEquals(120, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        assertTrue(Util.saveBitmap(a, bitmap));
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        File dir = new File(Environment.getExternalStorageDirectory(), a.getPackageName() + "/img");
        // Exactly one file under <package>/img shows the single save wrote one picture.
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void browserIntentCarriesUrl() {
        Util.goBrowser(a, "https://page.invalid/shop");
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://page.invalid/shop", intent.getDataString());
    }

    @Test
    public void wallUrlIsSignedForStoredUser() throws Exception {
        String uid = "10042";
        // saveData takes the key and value joined by a comma.
        Utils.saveData("id," + uid);
        Uri url = Uri.parse(GameUtil.qwUrl(a));
        assertEquals("https", url.getScheme());
        assertEquals(uid, url.getQueryParameter("userid"));
        assertEquals("2", url.getQueryParameter("ptype"));
        // The expected keycode is the MD5 of these five parts joined in this order; changing the
        // order or any part changes the hash.
        String key = "30263" + "100023124" + "2" + uid + "YOUR_SIGN_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        // "%032x" keeps leading zeros, so the hex always has 32 digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("keycode"));
        // The device ids begin with the same number that leads the signed key.
        assertTrue(url.getQueryParameter("deviceids").startsWith("100023124,"));
    }
}
