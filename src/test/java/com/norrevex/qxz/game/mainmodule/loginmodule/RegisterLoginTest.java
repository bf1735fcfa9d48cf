/*
 * Drives registration and login through the real screens. Registration reads an inviter id copied
 * to the clipboard, checks the order of validations, and on success returns to login. Calls to the
 * server then confirm the new account's password and its recorded inviter. Login checks its
 * validations, stores the user's data, starts MainActivity, and exits there on a second back
 * press.
 */
package com.norrevex.qxz.game.mainmodule.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.commonitem.EditTextItem;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.TestServer;
import com.norrevex.qxz.game.mainmodule.ExitGuard;
import com.norrevex.qxz.game.mainmodule.MainActivity;
import com.norrevex.qxz.game.util.Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register and log in, through the screens and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {
    @Rule
    public ExitGuard exitGuard = new ExitGuard();

    @Before
    public void setUp() throws Exception {
        TestServer.get();
    }

    /**
     * Clicks a view by id and waits for the given toast.
     */
    private static void clickToToast(Activity a, int id, String toast) throws Exception {
        TestServer.clickToToast(a.findViewById(id), toast);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerTakesInviteCodeFromClipboardAndReturnsToLogin() throws Exception {
        String[] inviter = TestServer.newUser("0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The clipboard is filled before the register screen opens, so it can pick up the inviter
        // id.
        Util.copyBoard(login, "userid_" + inviter[2]);
        login.findViewById(R.id.register).performClick();
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        // The window gets focus before the invite field is checked; the field holds the id right
        // after.
        c.windowFocusChanged(true);
        RegisterActivity reg = c.get();
        assertEquals(inviter[2], ((EditText) reg.findViewById(R.id.yq_edt)).getText().toString());

        // Requesting a code with no phone entered is rejected.
        clickToToast(reg, R.id.get_code, "请输入手机号！");
        // 11-digit number from nanoTime mod 10^8, zero-padded: a remainder of 12345678 gives
        // "13612345678". This keeps each run's phone distinct from earlier ones.
        String phone = String.format("136%08d", System.nanoTime() % 100_000_000L);
        type(reg, R.id.phone_edt, phone);
        reg.findViewById(R.id.get_code).performClick();
        TextView getCode = reg.findViewById(R.id.get_code);
        // Accepts 90 down to 80 seconds, since the countdown may already have ticked.
        TestServer.idleUntil(() -> getCode.getText().toString().matches("(90|8\\d)秒后重发"));
        String code = TestServer.get().smsCode(phone);

        // Picks a code guaranteed to differ from the real one.
        type(reg, R.id.check_code_edt, code.equals("123456") ? "654321" : "123456");
        type(reg, R.id.psw_edt, "secret1");
        type(reg, R.id.psw_re_edt, "secret2");
        // The password mismatch is reported before the code is checked.
        clickToToast(reg, R.id.register, "两次密码不一致，请重新输入！");
        type(reg, R.id.psw_re_edt, "secret1");
        clickToToast(reg, R.id.register, "验证码错误");
        type(reg, R.id.check_code_edt, code);
        clickToToast(reg, R.id.register, "注册成功！");
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
        c.pause().stop().destroy(); // as the system ends a finished screen: its resend countdown stops

        // Logging in through the API with the new password proves the account exists.
        String token = TestServer.call("passport.account.login", "phone", phone, "pwd", "secret1").getString("token");
        // The recorded parent id is the inviter taken from the clipboard.
        assertEquals(inviter[2], TestServer.call("game.invite.init", "token", token).getString("pid"));
    }

    @Test
    public void loginStoresUserOpensMainAndDoubleBackExits() throws Exception {
        String[] user = TestServer.newUser("0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty phone is rejected first, then empty password.
        clickToToast(login, R.id.user_login, "请输入手机号码！");
        ((EditTextItem) login.findViewById(R.id.user_phone)).getEditTextText().setText(user[0]);
        clickToToast(login, R.id.user_login, "请输入密码！");
        ((EditTextItem) login.findViewById(R.id.user_pwd)).getEditTextText().setText("secret1");
        clickToToast(login, R.id.user_login, "登录成功！");
        assertEquals(user[3], Utils.getData("nickname"));
        assertEquals(user[2], Utils.getData("id"));
        // The stored token is accepted by the server.
        assertTrue(TestServer.call("game.game.user", "token", Utils.getData("token")).containsKey("balance"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The same key event is sent twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // Runs the posted work so the first back's toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The second back exits the app; in this test run that exit is thrown as a
        // SecurityException naming System.exit(0).
        SecurityException exit = assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(back));
        assertEquals("System.exit(0) in a test", exit.getMessage());
        assertTrue(main.isFinishing());
    }
}
