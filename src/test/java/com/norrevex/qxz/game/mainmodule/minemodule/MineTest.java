/*
 * Checks the mine tab inside MainActivity and the separate profile screen against the test server,
 * and also covers the paged income and friends lists and the contact and guide screens. Users are
 * made with `newUser` and logged in through TestServer helpers. The private assert methods let the
 * tab and the profile screen share the figure, menu and logout checks. Lists are driven by pull
 * gestures, and `idleUntil` waits on adapter counts whose sums of header, rows and footer encode
 * each page size.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import static com.norrevex.qxz.game.TestServer.clickToToast;
import static com.norrevex.qxz.game.TestServer.loggedIn;
import static com.norrevex.qxz.game.TestServer.login;
import static com.norrevex.qxz.game.TestServer.newUser;
import static com.norrevex.qxz.game.TestServer.opens;
import static com.norrevex.qxz.game.TestServer.rows;
import static com.norrevex.qxz.game.TestServer.text;
import static com.norrevex.qxz.game.TestServer.texts;
import static com.norrevex.qxz.game.TestServer.scrollToEndAndPullUp;
import static com.norrevex.qxz.game.TestServer.scrollToTopAndPullDown;
import static com.norrevex.qxz.game.TestServer.shownRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.util.Util;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, profile screen, income detail, my friends, contact and guide. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Row i of the menu must open the activity at index i here, so this order has to match the
     * titles asserted in assertMenuOpens.
     */
    private static final List<Class<?>> MENU = Arrays.asList(NewUserActivity.class, ContactActivity.class,
            AboutActivity.class, MyFriendActivity.class);

    @Before
    public void setUp() throws Exception {
        TestServer.get();
    }

    /** Shows the figures of a user who earned 0.50 and 0.30 (none yesterday) and the stored name. */
    private static void assertFigures(View root, String[] me) throws Exception {
        // Waiting on the money text covers the asynchronous load; once it reads 0.80 the other
        // fields are read without further waiting. me[2] feeds the ID line and me[3] the nickname.
        TestServer.idleUntil(() -> text(root, R.id.money).equals("0.80元"));
        assertEquals("0.80", text(root, R.id.all_income));
        assertEquals("0.00", text(root, R.id.yes_income));
        assertEquals(me[3], text(root, R.id.nickname));
        assertEquals("ID:" + me[2], text(root, R.id.user_id));
    }

    private static void assertMenuOpens(Activity host, RecyclerView menu) {
        // The titles are checked before clicking, so a reordered menu fails on the list rather
        // than on a wrong activity.
        assertEquals(Arrays.asList("新手必看", "联系客服", "关于我们", "我的好友"), texts(menu, R.id.title));
        for (int i = 0; i < MENU.size(); i++) {
            opens(host, rows(menu, R.id.title).get(i), MENU.get(i));
        }
    }

    private static void assertLoggedOut(Activity from) {
        // The concatenation equals "" only if token, id and nickname all read as empty strings.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Utils.getData("token") + Utils.getData("id") + Utils.getData("nickname"));
    }

    @Test
    public void mineTabShowsFiguresOpensItsScreensAndLogsOut() throws Exception {
        // The array from login is indexed throughout: me[1] goes to server calls as the token,
        // me[2] is shown as the ID and me[3] as the nickname.
        String[] me = login(newUser("0", "1", "2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_tab).performClick();
        // The fragment is added only after the tab click is processed, so its lookup by tag is
        // polled.
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mine") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        assertFigures(tab, me);
        assertMenuOpens(main, tab.findViewById(R.id.m_recycler));
        opens(main, tab.findViewById(R.id.withdraw), WithdrawalActivity.class);
        opens(main, tab.findViewById(R.id.income_layout), MyDetailActivity.class);
        tab.findViewById(R.id.logout).performClick();
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertLoggedOut(main);
        // The server now rejects the old token with code 1002, which shows the logout reached the
        // server and did not only clear local data.
        assertEquals("1002", TestServer.call("game.game.user", "token", me[1]).getJSONObject("error").getString("code"));
    }

    @Test
    public void profileScreenShowsFiguresHintsWithdrawAndLogsOutLocally() throws Exception {
        String[] me = login(newUser("0", "1", "2"));
        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertFigures(a.getWindow().getDecorView(), me);
        assertMenuOpens(a, a.findViewById(R.id.m_recycler));
        // Unlike the tab, this screen's withdraw entry only shows a toast and opens no activity.
        clickToToast(a.findViewById(R.id.withdraw), "为了更好更快的让钱进入您的腰包，平台采用人工转账形式，提现请添加客服。快速为您打款");
        opens(a, a.findViewById(R.id.income_layout), MyDetailActivity.class);
        opens(a, a.findViewById(R.id.logout), LoginActivity.class);
        assertEquals("", Utils.getData("token") + Utils.getData("id") + Utils.getData("nickname"));
        assertTrue(a.isFinishing());
        // A new instance is built because `a` is already finishing after the logout.
        Activity again = Robolectric.buildActivity(MineActivity.class).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void incomeDetailPagesTenRowsAPage() throws Exception {
        String[] me = loggedIn();
        MyDetailActivity a = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        // The first load ends with the no-more-data toast; waiting for it keeps that empty load
        // from racing the data added next.
        TestServer.idleUntil(() -> "暂无更多数据！".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 4; i++) {
            newUser(me[2], "1", "2", "3"); // 12 invite shares for me
        }
        RecyclerView list = a.findViewById(R.id.detail_recycler);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        scrollToTopAndPullDown(list);
        // Twelve rows at ten a page: page 1 is full, so a footer is added because more may follow.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 10 + 1); // header, page 1, footer
        assertTrue(list.canScrollVertically(1));
        scrollToEndAndPullUp(list);
        // The pull-up adds the last 2 rows, giving header plus 12. The footer is dropped because
        // this page came back with fewer than ten.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 12); // page 2 not full: no footer
        // Index 0 is the header, so 12 is the last data row.
        assertEquals("邀请奖励", text(shownRow(list, 12), R.id.game_name));
        assertEquals(Arrays.asList("0.02", "0.03", "0.05"),
                Arrays.asList(text(shownRow(list, 1), R.id.income), text(shownRow(list, 2), R.id.income), text(shownRow(list, 3), R.id.income)));
    }

    @Test
    public void myFriendsPagesTwentyRowsAPage() throws Exception {
        String[] me = loggedIn();
        // `first` plus 19 more makes 20 friends, exactly one full page.
        String[] first = newUser(me[2]);
        for (int i = 0; i < 19; i++) {
            newUser(me[2]);
        }
        MyFriendActivity a = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.friend_recycler);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // A full first page of 20 gets the footer, which makes 22 items.
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 20 + 1);
        assertTrue(list.canScrollVertically(1));
        // The 21st friend is added after page 1 loaded. Newest first, page 2 then holds only the
        // oldest, which is `first` at row 21.
        String newest = newUser(me[2])[3];
        scrollToEndAndPullUp(list);
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 21);
        assertEquals(first[3], text(shownRow(list, 21), R.id.nickname));
        scrollToTopAndPullDown(list);
        TestServer.idleUntil(() -> newest.equals(text(shownRow(list, 1), R.id.nickname))); // page 1 again, newest first
        // Pulling down reloads page 1 alone, so the 21 rows shrink back to 20 with the footer
        // again.
        assertEquals(1 + 20 + 1, rows.getItemCount());
    }

    @Test
    public void contactAndGuideShowServerContactsCopyWeChatAndOpenQq() throws Exception {
        loggedIn();
        // Clearing both constants lets `idleUntil` see when MineActivity has filled them from the
        // server.
        Constants.QQ_NUM = Constants.WX_NUM = "";
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TestServer.idleUntil(() -> !Constants.QQ_NUM.isEmpty());
        RecyclerView menu = mine.findViewById(R.id.m_recycler);
        rows(menu, R.id.title).get(0).performClick();
        // Started intents are not launched by Robolectric, so each one is replayed into a newly
        // built activity.
        Activity guide = Robolectric.buildActivity(NewUserActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("QQ客服：800012345", text(guide, R.id.qq));
        assertEquals("微信客服：qxz_kefu01", text(guide, R.id.wx));
        rows(menu, R.id.title).get(1).performClick();
        Activity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("QQ客服：800012345", text(contact, R.id.qq));
        assertEquals("微信客服：qxz_kefu01", text(contact, R.id.wx));
        clickToToast(contact.findViewById(R.id.contact_wx), "复制成功！");
        // The copy button puts only the account name, without its label, on the clipboard.
        assertEquals("qxz_kefu01", Util.getClipbordMsg(contact));
        // Without the chat app's package installed, the click only shows a toast. After
        // TestServer.install the same click starts an intent whose uri carries the number
        // 800012345.
        clickToToast(contact.findViewById(R.id.contact_qq), "请先安装QQ");
        TestServer.install("com.tencent.mobileqq");
        contact.findViewById(R.id.contact_qq).performClick();
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
    }
}
