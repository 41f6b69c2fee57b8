/*
 * Drives the profile ("mine") tab of MainActivity under Robolectric against the local backend,
 * logged in as one of two seeded phone numbers. Most tests go through openMine, which logs in,
 * builds a MainActivity and waits until the tab shows the given text. They then click entries
 * through click, which idles the main looper for a second first and returns the next activity
 * started, or null when none was. Results are read from started intents, dialogs, popup windows,
 * toasts and shared preferences, or by querying the backend with Tabs.send under the test's login.
 */
package com.sec.shop.ui.main_fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.activity.AddressListActivity;
import com.sec.shop.ui.activity.ModifyPasswordActivity;
import com.sec.shop.ui.activity.MyOrderActivity;
import com.sec.shop.ui.activity.MyVIPActivity;
import com.sec.shop.ui.activity.NotVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * In the backend seed, A has a VIP card with balance and one order in each of statuses 1, 2,
     * 12 and 4, and B has no card and no orders.
     */
    private static final String A = "13800000000", B = "13900000000";
    private MainActivity main;

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Logs in and opens the "mine" tab once the profile has loaded. */
    private void openMine(String phone) {
        main = Tabs.main(phone);
        Tabs.open(main, R.id.tv_mine, phone);
    }

    /** Clicks a view and returns the screen it asks for. */
    private Intent click(int id) {
        // Without this idle, a click right after the previous one could count as a double click.
        Tabs.pause();
        main.findViewById(id).performClick();
        // This is null when the click opened a dialog or popup instead of a screen, as the service
        // and logout entries do.
        return shadowOf(main).getNextStartedActivity();
    }

    private String opened(int id) {
        return click(id).getComponent().getClassName();
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    private void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void profileShowsAccount() {
        openMine(B);
        assertEquals(B, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void orderBadgesShowWaitingOrders() {
        openMine(A);
        // The badges fill in only after the count request answers, so the first badge is polled
        // before the rest are asserted. A's seeded orders give one each for NO_PAY, NO_SEND_PROD
        // and DELIVERED. Its only return is not in audit status 1, so APPLY_REFUND stays 0.
        AppRunner.waitFor(() -> shown(R.id.tv_pay_count) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(R.id.tv_shipments_count));
        assertEquals(View.VISIBLE, shown(R.id.tv_income_count));
        assertEquals(View.GONE, shown(R.id.tv_change_count));
    }

    @Test
    public void orderShortcutsOpenOrdersAtTheirTab() {
        openMine(A);
        int[] ids = {R.id.stv_my_order, R.id.tv_pay, R.id.tv_shipments, R.id.tv_income, R.id.tv_change};
        // The position in ids is the expected "select" extra: the order list opens at 0, pay at 1,
        // shipments at 2, income at 3 and change at 4.
        for (int select = 0; select < ids.length; select++) {
            Intent intent = click(ids[select]);
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(select, intent.getIntExtra("select", -1));
        }
    }

    @Test
    public void vipEntryOpensCardOrOffer() {
        openMine(A);
        assertEquals(MyVIPActivity.class.getName(), opened(R.id.stv_my_vip));
        // The second openMine logs in as B and builds a new MainActivity, so the first click's
        // state does not carry over.
        openMine(B);
        assertEquals(NotVIPActivity.class.getName(), opened(R.id.stv_my_vip));
    }

    @Test
    public void addressAndPasswordEntriesOpenTheirScreens() {
        openMine(A);
        assertEquals(AddressListActivity.class.getName(), opened(R.id.stv_my_address));
        assertEquals(ModifyPasswordActivity.class.getName(), opened(R.id.stv_my_modify_password));
    }

    @Test
    public void serviceCallDialsTheHotline() {
        // The permission is granted before the dialog's OK is clicked, so the dial intent is
        // started directly.
        grant(Manifest.permission.CALL_PHONE);
        openMine(A);
        click(R.id.stv_my_service);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().endsWith("400-000-0000"));
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        openMine(A);
        click(R.id.stv_my_logout);
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_signout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(LastLoginInfo.IS_LOGIN);
        // The defaults true and null are the opposite of the expected values, so the asserts pass
        // only if logout wrote both keys.
        SharedPreferences prefs = main.getSharedPreferences(Declare.IBACXX, 0);
        assertFalse(prefs.getBoolean("isLogin", true));
        assertEquals("", prefs.getString("trackId", null));
    }

    @Test
    public void headImageFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        openMine(A);
        pickHeadImage();
        AppRunner.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's uploader answers with its own URL plus an /upload/ path, so this prefix
        // shows the cropped file reached the backend and was saved on the profile.
        assertTrue(Tabs.send("GET", "/app/cxxuser/detail", null).contains("\"headimg\":\"" + AppRunner.backend.url() + "/upload/"));
    }

    @Test
    public void headImageIsSavedWhenTheProfileHadNotLoaded() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Tabs.main(A);
        // The profile request fails; then the network is back.
        AppRunner.backend.stop();
        // With the profile request failing, the phone number never shows, so the wait is for the
        // fixed "我的订单" label instead.
        Tabs.open(main, R.id.tv_mine, "我的订单");
        AppRunner.backend();
        // The login is repeated so the test holds a trackId that the running backend knows.
        AppRunner.login(A);
        pickHeadImage();
        AppRunner.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String profile = Tabs.send("GET", "/app/cxxuser/detail", null);
        // Saving the head image sends the nickname only if the app includes it, so this checks
        // that the save did not blank the nickname.
        assertTrue(profile.contains("\"nickname\":\"小张\""));
        assertTrue(profile.contains("\"headimg\":\"" + AppRunner.backend.url() + "/upload/"));
    }

    @Test
    public void repliesAfterTheScreenClosedAreDropped() {
        AppRunner.login(A);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Tabs.open(main, R.id.tv_mine, A);
        // The stand-in answers one request at a time: held, it answers this resume after the close.
        synchronized (AppRunner.backend) {
            controller.pause().resume().pause().stop().destroy();
        }
        // This request is served only after the requests held by the lock, so when it returns,
        // their replies have been sent to the closed screen.
        Tabs.send("GET", "/app/busi/cartItemNum", null);
        int[] passes = {0};
        // The one-element array lets the lambda count. The wait ends after 21 polls, giving the
        // looper time to deliver the late replies; the test fails only if handling them throws.
        AppRunner.waitFor(() -> ++passes[0] > 20);
    }

    /** Picks a head image from the album and crops it; the upload follows. */
    private void pickHeadImage() throws Exception {
        byte[] jpeg;
        // The backend answers every /img/ path with the same generated 64×64 JPEG.
        try (InputStream in = new URL(AppRunner.backend.url() + "/img/p1.jpg").openStream()) {
            jpeg = in.readAllBytes();
        }
        File picked = new File(main.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), jpeg);
        click(R.id.iv_headView);
        // Item 1 of the chooser is the album, so the next started activity is the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The gallery answers with the picked image, then the crop screen writes its output.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written under the cache directory with the crop output's last path segment.
        // The result carries no data, so the app has to read the crop from that file.
        Files.write(new File(main.getCacheDir(), output.getLastPathSegment()).toPath(), jpeg);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }
}
