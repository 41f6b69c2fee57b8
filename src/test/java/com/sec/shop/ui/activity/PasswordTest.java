/*
 * Robolectric tests of changing the password on ModifyPasswordActivity with an SMS code that the
 * test backend reveals. A successful change logs the user out, clears the stored login and opens
 * the login screen, where the new password must then work. A wrong code, mismatched passwords or a
 * server refusal leave the user logged in. Typing, reading fields and expecting toasts go through
 * the Ui helpers.
 */
package com.sec.shop.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.sec.shop.ui.activity.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static final String PHONE = "13800000000";
    private Activity screen;

    @Before
    public void setUp() {
        AppRunner.backend();
        AppRunner.login(PHONE);
        // Every test starts on a fresh password screen with the user logged in.
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        Ui.type(screen, id, text);
    }

    private String text(int id) {
        return Ui.text(screen, id);
    }

    private void sendCode() {
        type(R.id.et_PhoneNum, PHONE);
        screen.findViewById(R.id.tv_sendcode).performClick();
        // Ui.toast is given the text expected once the code has been sent.
        toast("验证码已发送");
    }

    @Test
    public void changeWithTheSmsCodeThenLogInWithTheNewPassword() {
        sendCode();
        assertFalse(screen.findViewById(R.id.tv_sendcode).isEnabled());
        // Sending starts a 30-second countdown shown on the disabled button.
        assertEquals("重新发送（30秒)", text(R.id.tv_sendcode));
        // Advancing the main looper by 30 seconds runs the countdown to its end without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送", text(R.id.tv_sendcode));
        assertTrue(screen.findViewById(R.id.tv_sendcode).isEnabled());

        // The backend hands out the code it sent to this phone.
        type(R.id.et_authCode, AppRunner.backend.smsCode(PHONE));
        type(R.id.et_newPassword, "654321");
        type(R.id.et_againPassword, "654321");
        screen.findViewById(R.id.tv_modify).performClick();
        toast("修改成功");
        assertFalse(LastLoginInfo.IS_LOGIN);
        assertEquals("", LastLoginInfo.LL_TRACEID);
        // getBoolean defaults to true here, so a missing isLogin key would fail the check just as
        // a stored true would.
        assertFalse(screen.getSharedPreferences(Declare.IBACXX, Context.MODE_PRIVATE).getBoolean("isLogin", true));
        Activity login = AppRunner.follow(screen);
        assertTrue(login instanceof LoginActivity);

        Ui.type(login, R.id.account_et, PHONE);
        Ui.type(login, R.id.pwd_et, "654321");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(AppRunner.follow(login) instanceof MainActivity);
    }

    @Test
    public void wrongCodeIsRefusedAndThePasswordStays() {
        sendCode();
        // Picks a code that is certain to differ from the real one.
        String wrong = AppRunner.backend.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(R.id.et_authCode, wrong);
        toast("验证码错误");
        // A refused code is cleared from its field.
        assertEquals("", text(R.id.et_authCode));
        // The field now holds the wrong code minus its first digit, e.g. 00000.
        type(R.id.et_authCode, wrong.substring(1));
        type(R.id.et_newPassword, "654321");
        // 654321 and 654320 differ, so the mismatch toast comes before any request.
        type(R.id.et_againPassword, "654320");
        screen.findViewById(R.id.tv_modify).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(R.id.et_againPassword, "654321");
        screen.findViewById(R.id.tv_modify).performClick();
        // The server refuses this change, so the login stays in place.
        toast("修改失败，请联系客服解决");
        assertTrue(LastLoginInfo.IS_LOGIN);
    }
}
