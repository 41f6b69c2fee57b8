/*
 * Drives the cart tab of MainActivity for user A, whose cart starts with 2 x 苹果 at 5.5 and 1 x 西红柿
 * at 4.5. openCart fills the shared fields main and list, and the row helpers look each row up by
 * its title on every call, so they must run after it. Changes go through the row buttons, the
 * number dialog and the checkout button. Results are read from the shown total, the title count
 * and the server's own item count via Tabs.send.
 */
package com.sec.shop.ui.main_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.activity.OrderSubmitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String A = "13800000000";
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Logs in as user A (cart: 2 x 苹果 5.5, 1 x 西红柿 4.5) and opens the cart tab. */
    private void openCart() {
        main = Tabs.main(A);
        Tabs.open(main, R.id.tv_shopcart, "苹果 500g");
        list = (RecyclerView) main.findViewById(R.id.shop_cart_recyclerView);
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String count(String row) {
        return ((TextView) Tabs.row(list, row).findViewById(R.id.shopCart_tv_count)).getText().toString();
    }

    private void click(String row, int id) {
        Tabs.pause();
        Tabs.row(list, row).findViewById(id).performClick();
    }

    private void waitFor(int id, String text) {
        AppRunner.waitFor(() -> shown(id).equals(text));
    }

    private Dialog dialog() {
        // Waits until a dialog is both created and showing, since the latest dialog may be an
        // earlier one that is already closed.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types a quantity for a row in the number dialog. */
    private void type(String row, String quantity) {
        click(row, R.id.shopCart_tv_count);
        ((EditText) dialog().findViewById(R.id.dilaog_number_etv)).setText(quantity);
        dialog().findViewById(R.id.tv_ok).performClick();
    }

    private void serverCount(int n) {
        // Asks the server for the cart item count, independent of what the screen shows.
        assertTrue(Tabs.send("GET", "/app/busi/cartItemNum", null).contains("\"count\":" + n));
    }

    private void checkout() {
        Tabs.pause();
        main.findViewById(R.id.tv_goPay).performClick();
    }

    private String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void cartListsRowsAndTotal() {
        openCart();
        assertEquals("2", count("苹果 500g"));
        assertEquals("1", count("西红柿 500g"));
        // 2 x 5.5 + 1 x 4.5 = 15.5.
        assertEquals("¥ 15.5", shown(R.id.tv_totle_money));
    }

    @Test
    public void deleteRecountsTotalTitleAndBadgeUntilEmpty() {
        openCart();
        // The title counts items, not rows: 2 + 1 = 3.
        waitFor(R.id.shop_cart_count, "(3)");
        View badge = main.findViewById(R.id.menu_shopcart_rl).findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click("苹果 500g", R.id.shopCart_iv_delete);
        // Without the apples only 1 x 4.5 remains.
        waitFor(R.id.tv_totle_money, "¥ 4.5");
        assertNull(Tabs.text(list, "苹果 500g"));
        waitFor(R.id.shop_cart_count, "(1)");
        serverCount(1);
        click("西红柿 500g", R.id.shopCart_iv_delete);
        waitFor(R.id.shop_cart_count, "(0)");
        // With the count at 0, the badge on the cart tab is hidden.
        assertEquals(View.GONE, badge.getVisibility());
        Tabs.text(list, "去逛逛").performClick();
        // The empty cart's 去逛逛 row leads back to the home tab, whose category bar shows 精品推荐.
        AppRunner.waitFor(() -> Tabs.text(main.findViewById(R.id.frameLayout), "精品推荐") != null);
    }

    @Test
    public void plusMinusAndTypedQuantityReachServer() {
        openCart();
        click("西红柿 500g", R.id.shop_cart_add);
        // Tomatoes go to 2: 2 x 5.5 + 2 x 4.5 = 20.0.
        waitFor(R.id.tv_totle_money, "¥ 20.0");
        assertEquals("2", count("西红柿 500g"));
        click("苹果 500g", R.id.shop_cart_remove);
        // Apples go to 1: 5.5 + 9.0 = 14.5.
        waitFor(R.id.tv_totle_money, "¥ 14.5");
        assertEquals("1", count("苹果 500g"));
        type("苹果 500g", "5");
        // With 5 apples and 2 tomatoes the total is 27.5 + 9.0 = 36.5, and the count is 5 + 2 = 7
        // items.
        waitFor(R.id.tv_totle_money, "¥ 36.5");
        waitFor(R.id.shop_cart_count, "(7)");
        serverCount(7);
    }

    @Test
    public void plusOnTwoRowsBeforeTheRepliesCountsEachRow() {
        openCart();
        // The stand-in answers one request at a time: holding it, both taps go out before a reply.
        synchronized (AppRunner.backend) {
            click("西红柿 500g", R.id.shop_cart_add);
            click("苹果 500g", R.id.shop_cart_add);
        }
        // Each row keeps its own increase: 3 x 5.5 + 2 x 4.5 = 25.5.
        waitFor(R.id.tv_totle_money, "¥ 25.5");
        assertEquals("3", count("苹果 500g"));
        assertEquals("2", count("西红柿 500g"));
    }

    @Test
    public void replyAfterTheScreenIsBuiltAnewIsDropped() {
        AppRunner.login(A);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Tabs.open(main, R.id.tv_shopcart, "苹果 500g");
        list = (RecyclerView) main.findViewById(R.id.shop_cart_recyclerView);
        // The device is turned before the reply comes.
        synchronized (AppRunner.backend) {
            click("苹果 500g", R.id.shop_cart_add);
            // The screen is rebuilt while the plus request is held, so the reply arrives for a
            // screen that no longer exists.
            main = controller.recreate().get();
        }
        AppRunner.waitFor(() -> Tabs.text(main.findViewById(R.id.mRecyclerView), "苹果") != null);
        // The request itself still reached the server: 3 items plus 1 makes 4.
        serverCount(4);
    }

    @Test
    public void quantityAboveStockIsRefusedWithoutRequest() {
        openCart();
        // 51 is refused as above stock at once, since the toast is checked without waiting, and
        // the unchanged server count of 3 shows that no request went out.
        type("苹果 500g", "51");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        serverCount(3);
    }

    @Test
    public void failedChangeShowsServerMessage() {
        openCart();
        // Deletes cart id 1, the apple row, on the server only, so the next plus on that row is
        // refused and the shown count stays at 2.
        Tabs.send("DELETE", "/app/busi/cart", "{\"reqBody\":{\"cartIds\":[\"1\"]}}");
        click("苹果 500g", R.id.shop_cart_add);
        AppRunner.waitFor(() -> "购物车中无此商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", count("苹果 500g"));
    }

    @Test
    public void checkoutWithAllInStockOpensOrderSubmit() {
        openCart();
        checkout();
        AppRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), intent.getComponent().getClassName());
        // Both cart ids, 1 and 2, are handed to the order screen.
        assertEquals(Arrays.asList("1", "2"), intent.getStringArrayListExtra("cartsId"));
    }

    @Test
    public void checkoutBelowMinimumTellsWhatIsMissing() {
        openCart();
        click("苹果 500g", R.id.shopCart_iv_delete);
        waitFor(R.id.tv_totle_money, "¥ 4.5");
        checkout();
        // The one row left is 1 item worth 4.5, and the dialog names the shortfall as 1 more item
        // or 15.5 more.
        assertEquals("还差1件商品 或 15.5元发货", dialogText(R.id.tv_content));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void checkoutShortOfStockListsAndDeletesThoseGoods() {
        AppRunner.login(A);
        // 葡萄 has 3 in stock, 花生油 10.
        Tabs.send("POST", "/app/busi/cart", "{\"reqBody\":{\"skuId\":\"1004\",\"sum\":\"4\"}}");
        Tabs.send("POST", "/app/busi/cart", "{\"reqBody\":{\"skuId\":\"1011\",\"sum\":\"11\"}}");
        openCart();
        checkout();
        assertEquals("下列商品库存不足，是否删除？", dialogText(R.id.tv_firstLine));
        assertEquals("葡萄 500g\n花生油 5L\n", dialogText(R.id.tv_secondLine));
        // Confirming deletes only the goods that are short of stock; apples and tomatoes stay, the
        // title returns to 3, and no order screen is opened.
        dialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.waitFor(() -> Tabs.text(list, "葡萄 500g") == null && Tabs.text(list, "花生油 5L") == null);
        assertNotNull(Tabs.text(list, "苹果 500g"));
        waitFor(R.id.shop_cart_count, "(3)");
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
