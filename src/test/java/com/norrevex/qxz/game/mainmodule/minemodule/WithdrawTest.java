/*
 * Tests the withdrawal screen and the withdrawal records for a user made and logged in anew in
 * `setUp`. The first test walks the validation order, the SMS code, a refusal above the balance
 * and a successful apply, then reads the new balance from the server. The second fills records
 * through TestServer helpers and checks paging. It then renders all four status values through the
 * adapter directly.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import static com.norrevex.qxz.game.TestServer.clickToToast;
import static com.norrevex.qxz.game.TestServer.login;
import static com.norrevex.qxz.game.TestServer.newUser;
import static com.norrevex.qxz.game.TestServer.opens;
import static com.norrevex.qxz.game.TestServer.rows;
import static com.norrevex.qxz.game.TestServer.scrollToTopAndPullDown;
import static com.norrevex.qxz.game.TestServer.shownRow;
import static com.norrevex.qxz.game.TestServer.text;
import static com.norrevex.qxz.game.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.WithdrawalDetailAdapter;
import com.norrevex.qxz.game.widght.TitleItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Withdraw and withdraw records, for a user who earned 1.00 (three CP games). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Set per test in setUp; me[0] is used to fetch the SMS code and me[1] as the token.
     */
    private String[] me;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        me = login(newUser("0", "1", "2", "3"));
    }

    @Test
    public void withdrawChecksInputSendsCodeRefusesPastBalanceAndApplies() throws Exception {
        ActivityController<WithdrawalActivity> c = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WithdrawalActivity a = c.get();
        TestServer.idleUntil(() -> text(a, R.id.my_money).equals("可提现金额：1.00"));
        RecyclerView options = a.findViewById(R.id.money_recycler);
        assertEquals(Arrays.asList("0.3元", "1元", "5元", "10元", "20元", "50元"), texts(options, R.id.num));
        View apply = a.findViewById(R.id.apply_click);
        // Each empty-field toast appears only after the fields before it are filled: name, then
        // account, then amount.
        clickToToast(apply, "请输入支付宝姓名！");
        ((EditText) a.findViewById(R.id.name_edt)).setText("张三");
        clickToToast(apply, "请输入支付宝账号！");
        ((EditText) a.findViewById(R.id.ali_edt)).setText("zhangsan@example.com");
        // The amount is demanded before any code is entered, so the code check comes later in the
        // order.
        clickToToast(apply, "请选择提现金额！");

        a.findViewById(R.id.get_code).performClick();
        // The countdown starts at 90; the pattern also accepts 80 to 89 so ticks passing while
        // idling do not fail it.
        TestServer.idleUntil(() -> text(a, R.id.get_code).matches("(90|8\\d)秒后重发"));
        ((EditText) a.findViewById(R.id.check_code_edt)).setText(TestServer.get().smsCode(me[0]));

        // Row 2 is 5元, above the 1.00 balance, so applying is refused and the screen stays open.
        rows(options, R.id.num).get(2).performClick();
        assertEquals(View.VISIBLE, rows(options, R.id.num).get(2).findViewById(R.id.sel_icon).getVisibility());
        clickToToast(apply, "余额不足");
        assertFalse(a.isFinishing());
        // Row 0 is 0.3元: 1.00 − 0.30 = 0.70, the amount the server reports after the success.
        rows(options, R.id.num).get(0).performClick();
        clickToToast(apply, "申请成功！");
        assertTrue(a.isFinishing());
        assertEquals("0.70", TestServer.call("finance.withdraw.init", "token", me[1]).getString("amount"));

        TitleItem title = a.findViewById(R.id.title_item);
        // The records entry is taken as the last child of the title's right layout.
        View records = title.getRightLayout().getChildAt(title.getRightLayout().getChildCount() - 1);
        assertEquals("提现明细", ((android.widget.TextView) records).getText().toString());
        opens(a, records, WithdrawalDetailActivity.class);
        c.pause().stop().destroy(); // as the system ends a finished screen: its resend countdown stops
    }

    @Test
    public void recordsListTheWithdrawalsWithTheirStatus() throws Exception {
        // The ids run from "4" to "23", twenty games in all.
        String[] more = new String[20];
        for (int i = 0; i < 20; i++) {
            more[i] = String.valueOf(4 + i);
        }
        TestServer.play(me[1], more); // 4.10 more, 5.10 in all
        for (int i = 0; i < 10; i++) {
            // Ten withdrawals of 0.3 take 3.00, leaving 2.10, and exactly fill a page of ten.
            TestServer.withdraw(me, "0.3");
        }
        WithdrawalDetailActivity a = Robolectric.buildActivity(WithdrawalDetailActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.detail_recycler);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 10); // header and rows; no footer under a full page
        assertTrue(list.canScrollVertically(1));
        assertEquals("0.30", text(shownRow(list, 10), R.id.num));
        assertEquals("正在审核中", text(shownRow(list, 10), R.id.status));
        // The 11th withdrawal comes after the first load, so only a pull-down reload shows it,
        // first in the list.
        TestServer.withdraw(me, "1");
        scrollToTopAndPullDown(list);
        TestServer.idleUntil(() -> rows.getItemCount() == 1 + 11);
        assertEquals("1.00", text(shownRow(list, 1), R.id.num));

        // The stand-in keeps every withdrawal under review: the other statuses through the adapter.
        WithdrawalDetailAdapter adapter = new WithdrawalDetailAdapter(a, null);
        // One holder is made with view type 0 and reused, so each convert overwrites the same
        // status view before it is read.
        ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        String[] shown = new String[4];
        for (int status = 0; status < 4; status++) {
            Map<String, Object> map = new HashMap<>();
            map.put("amount", "1.00");
            map.put("create_time", 1700000000L);
            map.put("status", status);
            adapter.convert(row, map, 0);
            shown[status] = text(row.itemView, R.id.status);
        }
        // Status values 0 to 3 map to these labels in this order.
        assertEquals(Arrays.asList("正在审核中", "等待打款", "已拒绝", "已完成"), Arrays.asList(shown));
    }
}
