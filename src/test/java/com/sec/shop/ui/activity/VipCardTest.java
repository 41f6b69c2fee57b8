/*
 * Runs the VIP card screens against the test backend: each test logs in through AppRunner, reaches
 * a screen either from the mine tab (vipEntry) or by building the activity directly, and follows
 * each started activity with AppRunner.follow. Some starting states are made by posting straight
 * to the server as the logged-in user (post) instead of through the UI. User B has no card at the
 * start, so the open-card flow runs as B; user A holds a card with a 500.0 recharge, used for the
 * balance, recharge and refund screens.
 */
package com.sec.shop.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static com.sec.shop.ui.activity.Ui.click;
import static com.sec.shop.ui.activity.Ui.text;
import static com.sec.shop.ui.activity.Ui.toast;
import static com.sec.shop.ui.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipCardTest {
    private static final String A = "13800000000", B = "13900000000";

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Logs in, opens the "mine" tab and taps the VIP card entry once the user detail is loaded. */
    private static Activity vipEntry(String phone) {
        AppRunner.login(phone);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // The phone shows only once the user detail has loaded, and the VIP entry is tapped after
        // that because the screen it opens depends on that detail: NotVIPActivity for B before
        // opening a card, MyVIPActivity for A, or for B afterwards.
        AppRunner.waitFor(() -> phone.equals(text(main, R.id.tv_phone)));
        main.findViewById(R.id.stv_my_vip).performClick();
        return AppRunner.follow(main);
    }

    /** A request of the logged-in user straight to the server, for a state the test starts from. */
    private static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend.url() + path).openConnection();
        c.setDoOutput(true);
        // The trackId header carries the session id from LastLoginInfo.LL_TRACEID, so the server
        // treats the request as the logged-in user's.
        c.setRequestProperty("trackId", LastLoginInfo.LL_TRACEID);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // The \A delimiter makes next() return the whole reply; requiring resultCode 0 makes a
        // refused setup fail here instead of later in the UI.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"resultCode\":0"));
    }

    private static String payable(Activity pay) {
        SuperTextView actual = (SuperTextView) pay.findViewById(R.id.vipTopUpspt2);
        // The payable amount is filled in after the screen opens, so this waits until the
        // right-hand text is set before reading it.
        AppRunner.waitFor(() -> actual.getRightString() != null);
        return actual.getRightString();
    }

    /** The open-card form of user B, filled in up to the SMS code. */
    private static Activity openCardForm() {
        Activity notVip = vipEntry(B);
        assertTrue(notVip instanceof NotVIPActivity);
        click(notVip, R.id.not_vip_open);
        Activity form = AppRunner.follow(notVip);
        // Opening the form finishes the not-VIP screen behind it.
        assertTrue(notVip.isFinishing());
        type(form, R.id.vip_open_card_activity_name_text, "小王");
        type(form, R.id.vip_open_card_activity_phone_text, B);
        click(form, R.id.vip_open_card_activity_sendcode_text);
        // The toast confirms the code went out; the tests then read that code from the backend
        // with smsCode(B).
        toast("已发送验证码");
        return form;
    }

    @Test
    public void openCardGoesToPaymentAndTheCardExists() {
        Activity form = openCardForm();
        // The gift text comes from the server; the form is filled in only after that reply has
        // arrived.
        AppRunner.waitFor(() -> "满赠10元".equals(text(form, R.id.OpenCardTvGive)));
        type(form, R.id.vip_open_card_activity_code_text, AppRunner.backend.smsCode(B));
        type(form, R.id.vip_open_card_activity_password_text, "123456");
        type(form, R.id.vip_open_card_activity_confirm_password_text, "123456");
        click(form, R.id.vip_open_card_activity_open_button);
        Activity pay = AppRunner.follow(form);
        assertTrue(pay instanceof RechargePayActivity);
        assertTrue(form.isFinishing());
        Intent intent = pay.getIntent();
        // Opening a card reaches the payment screen with oper "1" and payStyle "4", whereas a
        // plain recharge in rechargeStepsTheAmountAndOpensPayment sends an empty oper and payStyle
        // "2".
        assertEquals("1", intent.getStringExtra("oper"));
        assertEquals("4", intent.getStringExtra("payStyle"));
        assertEquals("100.0元", ((SuperTextView) pay.findViewById(R.id.vipTopUpspt1)).getRightString());
        assertEquals("100.0元", payable(pay));
        // Going through the mine tab again now lands on MyVIPActivity, so the card exists for B
        // before any payment is made.
        assertTrue(vipEntry(B) instanceof MyVIPActivity);
    }

    @Test
    public void openCardIsForThePhoneTheCodeWasSentTo() throws Exception {
        Activity form = openCardForm();
        // The phone field is changed to A after the code was sent to B; the card is still opened,
        // for B, the phone the code belongs to.
        type(form, R.id.vip_open_card_activity_phone_text, A);
        type(form, R.id.vip_open_card_activity_code_text, AppRunner.backend.smsCode(B));
        type(form, R.id.vip_open_card_activity_password_text, "123456");
        type(form, R.id.vip_open_card_activity_confirm_password_text, "123456");
        click(form, R.id.vip_open_card_activity_open_button);
        assertTrue(AppRunner.follow(form) instanceof RechargePayActivity);
        // The user detail from the server names B as cardPhone, not the A typed into the form.
        assertTrue(OrderPayTest.call("/app/cxxuser/detail").contains("\"cardPhone\":\"" + B + "\""));
    }

    @Test
    public void openCardRefusesAWrongCodeAndUnequalPasswords() {
        Activity form = openCardForm();
        String code = AppRunner.backend.smsCode(B);
        // Picks a code that surely differs from the real one: 000000, unless the real code is
        // 000000, in which case 111111.
        type(form, R.id.vip_open_card_activity_code_text, code.equals("000000") ? "111111" : "000000");
        click(form, R.id.vip_open_card_activity_open_button);
        toast("验证码错误");
        // With the right code in place the password check comes next, so the second toast is about
        // the unequal passwords.
        type(form, R.id.vip_open_card_activity_code_text, code);
        type(form, R.id.vip_open_card_activity_password_text, "123456");
        type(form, R.id.vip_open_card_activity_confirm_password_text, "654321");
        click(form, R.id.vip_open_card_activity_open_button);
        toast("两次输入的支付密码不一致");
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void myCardShowsBalanceAndRecordsAndLeadsOn() throws Exception {
        // A consumption: order 101 of A (5.5 * 2 + 3.2) paid from the card with pay password 123456.
        AppRunner.login(A);
        // Pays order 101 from A's card through the server before the screen opens, so exactly one
        // consumption record exists.
        post("/app/busi/subs/pay", "{\"reqBody\":{\"payType\":\"9\",\"subsIds\":[\"101\"],"
                + "\"pwd\":\"ZTEwYWRjMzk0OWJhNTlhYmJlNTZlMDU3ZjIwZjg4M2U=\"}}");
        Activity my = vipEntry(A);
        assertTrue(my instanceof MyVIPActivity);
        // The balance is the 500.0 recharge less the consumption: 500.0 - (5.5 * 2 + 3.2) = 500.0
        // - 14.2 = 485.8.
        AppRunner.waitFor(() -> text(my, R.id.my_vip_balance).equals("¥485.8"));
        ListView records = (ListView) my.findViewById(R.id.my_vip_list);
        // The list opens on recharge records, of which there is one, +500.0.
        AppRunner.waitFor(() -> records.getChildCount() == 1);
        View row = records.getChildAt(0);
        assertEquals("+500.0", ((TextView) row.findViewById(R.id.rerord_item_money)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.rerord_item_time)).getText().toString().startsWith("充值时间： 20"));
        click(my, R.id.my_vip_consume_rb);
        // Switching to consumption reuses the same ListView, so the wait checks both the row count
        // and that the single row now reads -14.2.
        AppRunner.waitFor(() -> records.getChildCount() == 1
                && ((TextView) records.getChildAt(0).findViewById(R.id.rerord_item_money)).getText().toString().equals("-14.2"));
        click(my, R.id.my_vip_recharge);
        assertTrue(AppRunner.follow(my) instanceof RechargeActivity);
        click(my, R.id.my_vip_refund);
        assertTrue(AppRunner.follow(my) instanceof VipReturnMoneyActivity);
    }

    @Test
    public void rechargeStepsTheAmountAndOpensPayment() {
        AppRunner.login(A);
        Activity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        AppRunner.waitFor(() -> "满赠10元".equals(text(r, R.id.recharge_tv_give)));
        // At this point the remove tap leaves the amount at 100.
        click(r, R.id.recharge_remove);
        assertEquals("100", text(r, R.id.recharge_money_tv));
        // Each step asks for its gift; the replies may overtake each other, so one step at a time.
        for (int id : new int[]{R.id.recharge_add, R.id.recharge_add, R.id.recharge_remove}) {
            click(r, id);
            // The expected gift is the amount with "00" turned into "0": 200 gives 满赠20元 and 300
            // gives 满赠30元; the three taps take the amount from 100 to 200, to 300 and back to 200.
            String gift = "满赠" + text(r, R.id.recharge_money_tv).replace("00", "0") + "元";
            AppRunner.waitFor(() -> gift.equals(text(r, R.id.recharge_tv_give)));
        }
        assertEquals("200", text(r, R.id.recharge_money_tv));
        click(r, R.id.recharge_aliPay_layout);
        click(r, R.id.recharge_Pay_button);
        Activity pay = AppRunner.follow(r);
        assertTrue(pay instanceof RechargePayActivity);
        // After the recharge_aliPay_layout row was chosen, the payment screen receives payStyle
        // "2", an empty oper and the total 200.0 as a double.
        assertEquals("2", pay.getIntent().getStringExtra("payStyle"));
        assertEquals("", pay.getIntent().getStringExtra("oper"));
        assertEquals(200.0, pay.getIntent().getDoubleExtra("totalPrice", 0), 0);
        assertEquals("200.0元", payable(pay));
        // The payment service answers "not paid" unless a test says otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        click(pay, R.id.next);
        toast("支付失败");
    }

    @Test
    public void refundRecordsShowOnlyFinishedRefunds() throws Exception {
        AppRunner.login(A);
        // A second return of order 104, still waiting for the audit.
        post("/app/cxxrider/subs/exchange/104/2", "{\"reqBody\":{\"idPic\":[{\"id\":1003,\"sum\":1}]}}");
        Activity a = Robolectric.buildActivity(VipReturnMoneyActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.order_list);
        // Only the finished refund of order 104 is listed: one row showing ¥2.5, although the
        // pending return just filed is also on the server.
        AppRunner.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("¥2.5", ((TextView) rv.getChildAt(0).findViewById(R.id.money)).getText().toString());
        assertEquals("104", ((TextView) rv.getChildAt(0).findViewById(R.id.textString)).getText().toString());
    }

    @Test
    public void noRefundsAsksToLeave() {
        AppRunner.login(B);
        Activity a = Robolectric.buildActivity(VipReturnMoneyActivity.class).setup().get();
        // User B has no refunds, so the screen opens a dialog instead of a list, and its OK button
        // finishes the screen.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("您还没有成功退款记录"));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(a.isFinishing());
    }
}
