package com.sec.shop.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndExitTest {

    @Before
    public void setUp() {
        AppRunner.backend().versionCode = 2;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest dialog is showing, then fails unless it is the update offer, so an
     * exit dialog shown last is caught here.
     */
    private static Dialog updateDialog() {
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新APP？", text(dialog, R.id.tv_content));
        return dialog;
    }

    @Test
    public void newerVersionDownloadsAndInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so pressing OK goes straight to the download without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        updateDialog().findViewById(R.id.tv_ok).performClick();
        // The install intent is started on the application context once the download has finished.
        AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The progress text on the welcome screen shows the download reached 100%.
        assertEquals("正在更新 (100%)", ((TextView) welcome.findViewById(R.id.up_text)).getText().toString());
    }

    @Test
    public void storageDeniedForGoodOffersTheUpdateAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog update = updateDialog();
        update.findViewById(R.id.tv_ok).performClick();
        // Denied for good: the system answers at once, without asking.
        welcome.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial the offer comes back as a new dialog object, not the old one shown
        // again.
        assertNotSame(update, updateDialog());
    }

    @Test
    public void refusingTheUpdateAsksToExitAndOffersItAgain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog update = updateDialog();
        // Refusing the update opens the exit question, and cancelling that brings back a new
        // update dialog.
        update.findViewById(R.id.tv_cancel).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("您是否要确定退出APP?", text(exit, R.id.tv_content));
        exit.findViewById(R.id.tv_cancel).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(exit, again);
        assertEquals("发现新版本，是否更新APP？", text(again, R.id.tv_content));
        again.findViewById(R.id.tv_cancel).performClick();
        // Refusing a second time and confirming exit finishes the welcome screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        AppRunner.backend().versionCode = 1;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first back press only toasts and leaves the screen open; the second, sent right
        // after, finishes it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void contactServiceDialsTheHotline() {
        // CALL_PHONE is granted so confirming the dialog leads straight to the dial intent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_kf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data carries the hotline number.
        assertTrue(dial.getData().toString().contains("400-000-0000"));
    }
}
