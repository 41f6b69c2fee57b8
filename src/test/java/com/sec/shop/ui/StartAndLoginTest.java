package com.sec.shop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.base.MyApplication;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    private SharedPreferences prefs() {
        // The preference file, named by Declare.IBACXX, where the login state isLogin, trackId and
        // phone is read and written.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Declare.IBACXX, Context.MODE_PRIVATE);
    }

    @Test
    public void startLoggedOutOpensLogin() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppRunner.follow(welcome) instanceof LoginActivity);
    }

    @Test
    public void startWithSavedLoginOpensMain() {
        // commit() writes synchronously, so the onCreate that follows already sees these values.
        prefs().edit().putBoolean("isLogin", true).putString("trackId", "t").putString("phone", "13800000000").commit();
        // The saved state is read when the application starts.
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppRunner.follow(welcome) instanceof MainActivity);
    }

    /**
     * Types both fields and presses login after waitFor has had its turn. It returns without
     * waiting for the server's answer, and callers wait for what they expect.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText(password);
        AppRunner.waitFor(() -> true);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensMainAndSavesTrackId() {
        LoginActivity activity = login("13800000000", "123456");
        assertTrue(AppRunner.follow(activity) instanceof MainActivity);
        assertTrue(LastLoginInfo.IS_LOGIN);
        assertTrue(LastLoginInfo.LL_TRACEID.length() > 0);
        assertEquals(LastLoginInfo.LL_TRACEID, prefs().getString("trackId", ""));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13800000000", JPushInterface.getAlias());
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginActivity activity = login("13800000000", "654321");
        // The server's refusal text arrives as a later toast, and no activity is started.
        AppRunner.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void shortPhoneIsRefusedWithoutRequest() {
        // Seven digits is refused on the phone itself, so the toast is already there when login
        // returns.
        LoginActivity activity = login("1380000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A request would bring the server's "账号不存在" as a later toast.
        AppRunner.waitFor(() -> true);
        AppRunner.waitFor(() -> true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
