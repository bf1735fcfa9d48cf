/*
 * setUp makes an inviter, itself invited by "0", and logs in as a user the inviter invited, so the
 * invite tab has a parent to show. One test checks the tab's friend count, inviter id, income,
 * link copying and the two screens it opens. Another decodes the poster's QR code with ZXing and
 * compares it with the server's invite URL, then copies it and saves the picture. The third walks
 * the detail list through blank, paged and searched states, then the two-step back.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import static com.norrevex.qxz.game.TestServer.clickToToast;
import static com.norrevex.qxz.game.TestServer.get;
import static com.norrevex.qxz.game.TestServer.login;
import static com.norrevex.qxz.game.TestServer.newUser;
import static com.norrevex.qxz.game.TestServer.opens;
import static com.norrevex.qxz.game.TestServer.scrollToEndAndPullUp;
import static com.norrevex.qxz.game.TestServer.scrollToTopAndPullDown;
import static com.norrevex.qxz.game.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.util.Util;
import com.norrevex.qxz.game.widght.TitleItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invite tab, invite poster, invite detail, for a user who was invited himself. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private String inviter;
    private String[] me;

    @Before
    public void setUp() throws Exception {
        get();
        inviter = newUser("0")[2];
        // Index 2 of the inviter's array is its id, used as the new user's inviter.
        me = login(newUser(inviter));
    }

    @Test
    public void inviteTabShowsInviterFriendsAndIncomeAndOpensPosterAndDetail() throws Exception {
        newUser(me[2], "1");
        newUser(me[2], "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.invite_tab).performClick();
        // The invite fragment is added only after the click is processed, so this waits for it
        // before reading its view.
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("invite") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("invite").getView();
        // The count arrives asynchronously; waiting for "2" means the tab's data has loaded.
        TestServer.idleUntil(() -> text(tab, R.id.invite_num).equals("2"));
        assertEquals("邀请人ID: " + inviter, text(tab, R.id.parent_id));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.parent_layout).getVisibility());
        assertEquals("0.08", text(tab, R.id.invite_income)); // 10% of the friends' 0.50 and 0.30
        clickToToast(tab.findViewById(R.id.copy_url), "复制成功");
        // The copied link ends with the invite path for my id.
        assertTrue(Util.getClipbordMsg(main).endsWith("invite?uid=" + me[2]));
        opens(main, tab.findViewById(R.id.pic_dialog), SharePosterActivity.class);
        opens(main, tab.findViewById(R.id.go_detail), IncomeDetailActivity.class);
    }

    @Test
    public void posterShowsQrCodeOfTheUrlCopiesItAndSavesThePicture() throws Exception {
        SharePosterActivity a = Robolectric.buildActivity(SharePosterActivity.class).setup().get();
        ImageView qr = a.findViewById(R.id.qr_code);
        // The QR image is set asynchronously; waiting for a BitmapDrawable means it has been
        // drawn.
        TestServer.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, with stride w, into the array ZXing's
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(TestServer.get().baseUrl() + "invite?uid=" + me[2], url);

        clickToToast(a.findViewById(R.id.copy_url), "复制成功！");
        assertEquals(url, Util.getClipbordMsg(a));
        clickToToast(a.findViewById(R.id.save_pic), "保存相册成功");
        // The save lands under the package name's "img" folder in external storage; exactly one
        // file is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), a.getPackageName() + "/img").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void inviteDetailPagesSearchesByFriendIdAndGoesBack() throws Exception {
        IncomeDetailActivity a = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        // No friends exist yet, so the blank layout shows first.
        TestServer.idleUntil(() -> a.findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
        List<String> friends = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            // Inserting at 0 keeps the newest friend first, the order the list is expected to
            // show.
            friends.add(0, newUser(me[2])[2]);
        }
        RecyclerView list = a.findViewById(R.id.friend_list);
        // The pull gestures go to the list's parent scroller, not to the RecyclerView.
        View scroller = (View) list.getParent();
        // The friends were created after the first load, so a refresh is needed to see them.
        scrollToTopAndPullDown(scroller);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, a.findViewById(R.id.blank_layout).getVisibility());
        TestServer.idleUntil(() -> list.getChildCount() == 20);
        // All 20 rows are laid out, but the 20th lies outside the visible area.
        assertFalse(list.getChildAt(19).getGlobalVisibleRect(new Rect())); // beyond the first screen
        TestServer.offline(() -> scrollToEndAndPullUp(scroller)); // fails; the next pull asks for page 2 again
        scrollToEndAndPullUp(scroller);
        // Page 2 adds the 21st friend.
        TestServer.idleUntil(() -> list.getChildCount() == 21);
        scrollToEndAndPullUp(scroller); // page 3 is empty
        // The pull scrolled to the end, so the last row is now on screen.
        assertTrue(list.getChildAt(20).getGlobalVisibleRect(new Rect()));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i), R.id.user_id));
        }
        assertEquals(friends, shown);

        EditText id = a.findViewById(R.id.id_edt);
        // Empty input is rejected before any request.
        clickToToast(a.findViewById(R.id.search), "请输入搜索信息！");
        id.setText(inviter);
        // The inviter is my parent, not one of my friends, so searching its id is rejected.
        clickToToast(a.findViewById(R.id.search), "请输入正确的好友ID！");
        id.setText(friends.get(3));
        a.findViewById(R.id.search).performClick();
        View found = a.findViewById(R.id.layout_search_msg);
        TestServer.idleUntil(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(friends.get(3), text(found, R.id.user_id));
        TitleItem head = a.findViewById(R.id.head);
        // The first back leaves the search result and shows the data layout again without
        // finishing.
        head.getBackIcon().performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_data).getVisibility());
        assertFalse(a.isFinishing());
        // The second back finishes the screen.
        head.getBackIcon().performClick();
        assertTrue(a.isFinishing());
    }
}
