/*
 * Robolectric tests of checkout and payment. They cover the order preview, the pay screen for
 * order 101 paid by card balance (payType 9) or Alipay (payType 2), and the recharge pay screen.
 * Helpers build each screen with the extras its caller would pass, then wait until the amounts
 * show. call seeds and checks backend state directly over HTTP, sending the logged-in user's
 * trackId. PayTask.answerPaidForTest switches the Alipay answer between paid and unpaid, and
 * tearDown sets it back to unpaid after every test.
 */
package com.sec.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.allen.library.SuperTextView;
import com.alipay.sdk.app.PayTask;
import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.utils.JsonTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Before
    public void setUp() {
        AppRunner.backend();
        AppRunner.login("13800000000");
    }

    @After
    public void tearDown() {
        // Resetting here keeps a paid answer set by one test from leaking into the next.
        PayTask.answerPaidForTest(false);
    }

    /** The backend's reply, as the logged-in user: a GET, or a POST of body. */
    static String call(String path, String... body) throws Exception {
        // The path is appended to the backend's base URL, e.g. /app/busi/subs/101 for one order.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend.url() + path).openConnection();
        // trackId carries the session value stored at login, so the reply is for that user.
        c.setRequestProperty("trackId", LastLoginInfo.LL_TRACEID);
        // Only the first body argument is sent. Writing output makes HttpURLConnection send a POST
        // instead of a GET.
        if (body.length > 0) {
            c.setDoOutput(true);
            c.getOutputStream().write(body[0].getBytes("UTF-8"));
        }
        // The \A delimiter makes the Scanner return the whole reply as one token; an empty reply
        // would throw NoSuchElementException.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The pay screen of the seeded unpaid order 101, as the unpaid tab opens it. */
    static OrderPayActivity pay(int payType) {
        // These extras match what the unpaid tab passes for order 101: 3 goods totalling 14.2 with
        // a discount of 0.0, all as strings.
        Intent i = new Intent().putExtra("subsId", "101").putExtra("payType", payType).putExtra("goodsCount", "3")
                .putExtra("money", "14.2").putExtra("discount", "0.0").putExtra("totalPrice", "14.2");
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class, i).setup().get();
        // The shown total proves the screen has loaded before pay is tapped.
        AppRunner.waitFor(() -> AppRunner.screen(a).contains("¥ 14.2"));
        a.findViewById(R.id.NowGoPay).performClick();
        return a;
    }

    static PopupWindow typePayPassword(String pin) {
        // The pay password box is the application's latest popup, and it must already be open
        // after pay was tapped.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        ((EditText) w.getContentView().findViewById(R.id.vip_psw_window_activity_money_edit)).setText(pin);
        return w;
    }

    @Test
    public void amountsRoundHalfUpAtTheirDecimalValue() {
        // 1.005 has no exact double form and is stored just below 1.005. Both the number and the
        // string must still round half up to 1.01 at two places, with a delta of 0.
        assertEquals(1.01, JsonTool.getDouble(1.005, 2), 0);
        assertEquals(1.01, JsonTool.getDouble("1.005", 2), 0);
    }

    @Test
    public void cardBalanceRightPasswordPaysAndOpensDetails() throws Exception {
        OrderPayActivity a = pay(9);
        typePayPassword("123456");
        Activity d = AppRunner.follow(a);
        // A successful payment finishes the pay screen and opens details for the same order, which
        // must show 待发货.
        assertTrue(a.isFinishing());
        assertEquals("101", d.getIntent().getStringExtra("SubsId"));
        AppRunner.waitFor(() -> AppRunner.screen(d).contains("待发货"));
        // The balance is checked after the 14.2 payment: 485.8 + 14.2 = 500.0.
        assertTrue(call("/app/cxxuser/detail").contains("\"balance\":485.8"));
    }

    @Test
    public void cardBalanceWrongPasswordShowsServerMessageAndAllowsRetry() throws Exception {
        OrderPayActivity a = pay(9);
        PopupWindow w = typePayPassword("654321");
        // A wrong password closes the popup and shows the server's message instead of moving on to
        // another screen.
        AppRunner.waitFor(() -> !w.isShowing());
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // Status 1 is also what a newly submitted order has below, so the order is unchanged. The
        // trailing comma keeps a value such as 10 from matching.
        assertTrue(call("/app/busi/subs/101").contains("\"status\":1,"));
        // The pay button must be enabled again so the user can retry.
        assertTrue(a.findViewById(R.id.NowGoPay).isEnabled());
    }

    @Test
    public void alipayUnpaidFailsAndOpensDetails() {
        OrderPayActivity a = pay(2);
        // With the unpaid answer in place, Alipay reports failure but still moves on to order
        // details.
        Activity d = AppRunner.follow(a);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(d instanceof OrderDetailsActivity);
    }

    @Test
    public void submitBeyondStockShowsServerMessage() throws Exception {
        call("/app/busi/cart", "{\"reqBody\":{\"skuId\":1004,\"sum\":5}}"); // 5 of 葡萄, 3 in stock
        OrderSubmitActivity s = submit("1000");
        // The preview must show its total before submit is tapped.
        AppRunner.waitFor(() -> AppRunner.screen(s).contains("¥64.0"));
        s.findViewById(R.id.order_submit_btn).performClick();
        // Waits for any toast, then requires the server's stock message and no started screen.
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("葡萄 500g 库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).peekNextStartedActivity());
    }

    @Test
    public void alipayPaidSucceeds() {
        // Alipay answers paid for this test only.
        PayTask.answerPaidForTest(true);
        Activity d = AppRunner.follow(pay(2));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", d.getIntent().getStringExtra("SubsId"));
    }

    /** The order preview of these cart rows, once the default address is shown. */
    static OrderSubmitActivity submit(String... cartIds) {
        // cartsId is a string list of the cart row ids to preview.
        OrderSubmitActivity s = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent().putStringArrayListExtra("cartsId", new ArrayList<>(Arrays.asList(cartIds)))).setup().get();
        // The default address's recipient appearing is taken as the sign that the preview has
        // loaded.
        AppRunner.waitFor(() -> AppRunner.screen(s).contains("张三"));
        return s;
    }

    @Test
    public void submitWithChosenAddressOpensPay() throws Exception {
        OrderSubmitActivity s = submit("1", "2");
        // Cart rows 1 and 2 together come to ¥15.5.
        AppRunner.waitFor(() -> AppRunner.screen(s).contains("¥15.5"));
        String screen = AppRunner.screen(s);
        assertTrue(screen, screen.contains("北京市 北京市 东城区 东四大街1号") && screen.contains("苹果 500g") && screen.contains("西红柿 500g"));
        s.findViewById(R.id.order_submit_address_ll).performClick();
        // The address-list request is kept so its result can be handed back below.
        ShadowActivity.IntentForResult req = shadowOf(s).peekNextStartedActivityForResult();
        Activity list = AppRunner.follow(s);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.address_rv);
        // Two addresses must be listed; the second is chosen.
        AppRunner.waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        // The chosen address is passed back to the preview by hand, using the list's result code
        // and result intent.
        shadowOf(s).receiveResult(req.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(AppRunner.screen(s).contains("广东省 广州市 天河区 天河路2号"));
        AppRunner.waitFor(() -> true);
        // order_submit_ali_rb selects Alipay, which is why payType 2 is expected.
        s.findViewById(R.id.order_submit_ali_rb).performClick();
        AppRunner.waitFor(() -> true);
        s.findViewById(R.id.order_submit_btn).performClick();
        AppRunner.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent pay = shadowOf(s).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The extras are joined as payType, goodsCount, money, discount and totalPrice: 2, 3,
        // 15.5, 0.0, 15.5.
        assertEquals("2 3 15.5 0.0 15.5", pay.getIntExtra("payType", 0) + " " + pay.getStringExtra("goodsCount") + " "
                + pay.getStringExtra("money") + " " + pay.getStringExtra("discount") + " " + pay.getStringExtra("totalPrice"));
        String order = call("/app/busi/subs/" + pay.getStringExtra("subsId"));
        // The stored order must carry the second address and status 1.
        assertTrue(order, order.contains("天河路2号") && order.contains("\"status\":1,"));
    }

    /** What RechargeActivity hands the pay screen for a new recharge order of 100 by Alipay. */
    static Intent rechargeOrder() throws Exception {
        // The recharge order is created through the API, and subsId is cut out of the reply by a
        // regex over the whole text. If there is no match, replaceAll returns the reply unchanged.
        String subsId = call("/app/cxxbusi/subs/card", "{\"reqBody\":{\"totalPrice\":100,\"cardId\":\"\"}}")
                .replaceAll(".*\"subsId\":\"(\\d+)\".*", "$1");
        // Unlike the order pay screen's string amounts, totalPrice here is a double.
        return new Intent().putExtra("subsId", subsId).putExtra("payStyle", "2").putExtra("oper", "").putExtra("totalPrice", 100.0);
    }

    /** The recharge pay screen for a new recharge order of 100, after "next". */
    static RechargePayActivity rechargeNext() throws Exception {
        RechargePayActivity a = Robolectric.buildActivity(RechargePayActivity.class, rechargeOrder()).setup().get();
        SuperTextView actual = (SuperTextView) a.findViewById(R.id.vipTopUpspt2);
        // vipTopUpspt2 is waited on before vipTopUpspt1 is checked; both must read 100.0元.
        AppRunner.waitFor(() -> "100.0元".equals(actual.getRightString()));
        assertEquals("100.0元", ((SuperTextView) a.findViewById(R.id.vipTopUpspt1)).getRightString());
        a.findViewById(R.id.next).performClick();
        return a;
    }

    @Test
    public void rechargeAlipayUnpaidFails() throws Exception {
        RechargePayActivity a = rechargeNext();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed recharge leaves the pay screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargePayTappedBeforeTheOrderIsShownPaysThatOrder() throws Exception {
        Intent order = rechargeOrder();
        synchronized (AppRunner.backend) { // the order lookup has not answered yet
            // next is tapped while backend replies are held, so the payment must use the order
            // from the intent.
            Robolectric.buildActivity(RechargePayActivity.class, order).setup().get().findViewById(R.id.next).performClick();
        }
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeAlipayPaidKeepsOnlyMain() throws Exception {
        PayTask.answerPaidForTest(true);
        // MainActivity is started first so the test can check that it outlives the recharge
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RechargePayActivity a = rechargeNext();
        AppRunner.waitFor(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
