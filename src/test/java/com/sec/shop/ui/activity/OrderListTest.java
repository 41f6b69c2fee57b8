/*
 * Robolectric tests of the order list screen MyOrderActivity. Each test logs in against the
 * AppRunner backend, opens the screen on one tab through orders, and reads it with list, row, rows
 * and text, which ReturnTest also imports. The tabs are first checked by the order numbers they
 * hold. Row buttons are then clicked to cancel, pay, confirm receipt or open details, and results
 * are checked on screen, in the activity started next, in toasts, or by asking the backend through
 * OrderPayTest.call. Setting Declare.SERVER_URL to port 1 of the local host makes requests fail,
 * so error toasts can be checked.
 */
package com.sec.shop.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sec.shop.AppRunner;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Backend and login are set up before any activity is built, because each screen loads its
     * data at creation as the logged-in user.
     */
    @Before
    public void setUp() {
        AppRunner.backend();
        AppRunner.login("13800000000");
    }

    /**
     * MyOrderActivity on tab select, its orders shown. On a device the first layout (making the pager's fragments)
     * precedes any reply; Robolectric idles between lifecycle steps, so the backend is held till then.
     */
    static MyOrderActivity orders(int select) {
        MyOrderActivity a;
        // While this lock is held, backend replies wait until the pager's page 4 list has an
        // adapter; page 4 is the last of the five tabs tested below.
        synchronized (AppRunner.backend) {
            a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("select", select)).setup().get();
            AppRunner.waitFor(() -> list(a, 4).getAdapter() != null);
        }
        // Once the lock is released replies arrive, and the all-orders list on page 0 getting data
        // is taken as the sign that loading finished.
        AppRunner.waitFor(() -> rows(list(a, 0)) > 0);
        return a;
    }

    /** The order list of a tab (page). */
    static RecyclerView list(MyOrderActivity a, int page) {
        ViewPager vp = (ViewPager) a.findViewById(R.id.order_vp);
        // getItem gives the fragment for the page, and its view stays null until that fragment is
        // created.
        View v = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView();
        // With no view yet, a new RecyclerView without an adapter is returned, so the adapter
        // check in orders keeps waiting instead of throwing.
        return v == null ? new RecyclerView(a) : (RecyclerView) v.findViewById(R.id.order_list);
    }

    /** The visible texts under a view, one a line. */
    static String text(View view) {
        // A hidden or gone view adds nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // A TextView gives one trimmed line ending in a newline; anything nested under it is
            // not read.
            return ((TextView) view).getText().toString().trim() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // Groups join their children's text depth first in child order; a view that is neither a
        // TextView nor a group gives an empty string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static int rows(RecyclerView rv) {
        // Counts the adapter's data rather than the laid-out children, so the count can be ahead
        // of what is drawn.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void tabsBySelectShowTheirOrders() {
        // Index 0 is the all-orders tab holding the four orders. Tabs 1 to 4 hold one order each,
        // so each select value also names the page to read.
        String[] expect = {"SO100101 SO100102 SO100103 SO100104", "SO100101", "SO100102", "SO100103", "SO100104"};
        for (int select = 0; select < 5; select++) {
            MyOrderActivity a = orders(select);
            int page = select;
            assertEquals(page, ((ViewPager) a.findViewById(R.id.order_vp)).getCurrentItem());
            StringBuilder nos = new StringBuilder();
            for (Object o : ((BaseQuickAdapter) list(a, page).getAdapter()).getData()) {
                // Order numbers are joined with single spaces, e.g. "SO100101 SO100102" for two
                // orders.
                nos.append(nos.length() > 0 ? " " : "").append(((OrderListBean.RespBodyBean.SubsListBean) o).getSubsno());
            }
            assertEquals(expect[select], nos.toString());
        }
        String r = text(row(orders(1), 1));
        // Two goods: 11.0 x 2 + 3.2 x 1 = 25.2 does not match, so the check depends on the prices
        // shown; 11.0 + 3.2 = 14.2, and the item count is 2 + 1 = 3.
        assertTrue(r, r.contains("订单号:SO100101\n待付款\n苹果 500g\n¥ 11.0\nX 2\n香蕉 500g\n¥ 3.2\nX 1\n商品个数  X3\n共计：14.2 (运费：0元)"));
    }

    /** The first shown row of a tab, once laid out. */
    static View row(MyOrderActivity a, int page) {
        // Waits for laid-out children, unlike rows, because clicks need real item views.
        RecyclerView rv = list(a, page);
        AppRunner.waitFor(() -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        MyOrderActivity a = orders(1);
        // item_order_return opens a confirm dialog, and the cancel request is only sent when tv_ok
        // is clicked.
        row(a, 1).findViewById(R.id.item_order_return).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否取消该订单？", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        d.findViewById(R.id.tv_ok).performClick();
        AppRunner.waitFor(() -> rows(list(a, 1)) == 0);
        // The backend's own view of order 101 must show it as cancelled, not just the list.
        assertTrue(OrderPayTest.call("/app/busi/subs/101").contains("\"statusDesc\":\"已取消\""));
    }

    @Test
    public void payUnpaidOrderOpensPayScreen() {
        MyOrderActivity a = orders(1);
        row(a, 1).findViewById(R.id.item_order_pay).performClick();
        // Tapping pay finishes the list screen; AppRunner.follow then gives the activity that it
        // started.
        assertTrue(a.isFinishing());
        Activity pay = AppRunner.follow(a);
        assertTrue(pay instanceof OrderPayActivity);
        AppRunner.waitFor(() -> AppRunner.screen(pay).contains("¥ 14.2"));
        // payType 9 is the same value that OrderPayTest uses for card-balance payment.
        assertEquals(9, pay.getIntent().getIntExtra("payType", 0));
        String s = AppRunner.screen(pay);
        assertTrue(s, s.contains("商品数量\n  3\n  商品金额\n  14.2\n  优惠\n  ¥0.0\n  实付金额\n  14.2\n"));
    }

    @Test
    public void cancelOrConfirmFailingOnTheNetworkIsTold() {
        MyOrderActivity a = orders(1);
        // The tab 3 button is fetched before the server address is broken, so both clicks below
        // act on rows that loaded normally.
        View confirm = row(a, 3).findViewById(R.id.item_order_yes);
        Declare.SERVER_URL = "http://127.0.0.1:1";
        row(a, 1).findViewById(R.id.item_order_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.waitFor(() -> "访问异常，请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the last toast makes the second wait prove that the confirm click raised its
        // own toast.
        ShadowToast.reset();
        confirm.performClick();
        AppRunner.waitFor(() -> "访问异常，请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersShowAgainAfterTheScreenIsRecreated() {
        ActivityController<MyOrderActivity> c;
        synchronized (AppRunner.backend) {
            // recreate() rebuilds the activity after setup. The new instance is read through
            // c.get() everywhere below.
            c = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("select", 1)).setup().recreate();
            AppRunner.waitFor(() -> list(c.get(), 4).getAdapter() != null);
        }
        // After the rebuild, the unpaid tab must again hold exactly one order.
        AppRunner.waitFor(() -> rows(list(c.get(), 1)) == 1);
        assertTrue(text(row(c.get(), 1)).contains("订单号:SO100101"));
    }

    @Test
    public void confirmReceiptMovesOrderToAfterSale() throws Exception {
        MyOrderActivity a = orders(3);
        row(a, 3).findViewById(R.id.item_order_yes).performClick();
        // Confirming receipt removes the order from tab 3, and the backend then reports order 103
        // as finished.
        AppRunner.waitFor(() -> rows(list(a, 3)) == 0);
        assertTrue(OrderPayTest.call("/app/busi/subs/103").contains("\"statusDesc\":\"已完成\""));
    }

    @Test
    public void pngPictureShowsInListAndDetails() {
        MyOrderActivity a = orders(2);
        // order_shop_ll is a nested RecyclerView of the order's goods; child 0 is its first
        // product.
        View goods = ((RecyclerView) row(a, 2).findViewById(R.id.order_shop_ll)).getChildAt(0);
        assertEquals(Declare.IMAGE_URL + "/img/p9.png", AppRunner.imageUrl((ImageView) goods.findViewById(R.id.item_order_item_image)));
        goods.performClick();
        Activity d = AppRunner.follow(a);
        AppRunner.waitFor(() -> d.findViewById(R.id.item_order_particlars_item_image) != null);
        // The details screen must load the same png path under Declare.IMAGE_URL as the list did.
        assertEquals(Declare.IMAGE_URL + "/img/p9.png", AppRunner.imageUrl((ImageView) d.findViewById(R.id.item_order_particlars_item_image)));
    }

    @Test
    public void productRowOpensOrderDetails() {
        MyOrderActivity a = orders(4);
        ((RecyclerView) row(a, 4).findViewById(R.id.order_shop_ll)).getChildAt(0).performClick();
        Activity d = AppRunner.follow(a);
        // The details screen gets the order id 104 as SubsId, not the order number.
        assertEquals("104", d.getIntent().getStringExtra("SubsId"));
        AppRunner.waitFor(() -> AppRunner.screen(d).contains("SO100104"));
        String s = AppRunner.screen(d);
        // Two goods: 7.5 + 6.1 = 13.6. The pattern also requires a date-time line after the order
        // number.
        assertTrue(s, s.matches("(?s).*已完成\\n  北京市北京市东城区东四大街1号 13800000000  张三\\n  土豆 500g\\n  ¥ 7.5\\n  X3\\n"
                + "  橙子 500g\\n  ¥ 6.1\\n  X1\\n.*¥13.6\\n.*SO100104\\n.*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\n.*"));
        assertFalse(s, s.contains("未支付") || s.contains("未收货"));
        // The quantities 3 + 1 give the sum X4.
        assertEquals("X4", ((SuperTextView) d.findViewById(R.id.order_sum_st)).getRightString());
    }
}
