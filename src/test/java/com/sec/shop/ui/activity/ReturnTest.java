/*
 * Robolectric tests of returns and exchanges. They cover the return screen reached from the
 * after-sale tab, its quantity stepper and three required photos, return records and their detail,
 * the return/exchange tab screen, and error paths. Screens are opened from the order list with the
 * OrderListTest helpers, or directly with potatoIntent, which carries the extras the after-sale
 * tab passes for the first product of order 104. Photos are small JPEG files in the cache
 * directory, handed back as the image picker's result. Outcomes are checked in toasts and by
 * querying order 104 through OrderPayTest.call.
 */
package com.sec.shop.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sec.shop.AppRunner;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.sec.shop.ui.activity.OrderListTest.orders;
import static com.sec.shop.ui.activity.OrderListTest.row;
import static com.sec.shop.ui.activity.OrderListTest.text;
import static com.sec.shop.ui.activity.OrderPayTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    @Before
    public void setUp() {
        AppRunner.backend();
        AppRunner.login("13800000000");
    }

    /** The return label of the first product (土豆, 3 bought, 1 returned) of order 104 in the after-sale tab. */
    static View potatoLabel(MyOrderActivity a) {
        // order_shop_ll lists the goods of the tab's first row; child 0 is the first product.
        RecyclerView prods = (RecyclerView) row(a, 4).findViewById(R.id.order_shop_ll);
        return prods.getChildAt(0).findViewById(R.id.order_item_return_text);
    }

    /** Takes a photo for one of the three slots: the picker stand-in's answer is fed as its result. */
    static void photo(Activity a, int slot, File jpg) {
        AppRunner.waitFor(() -> true);
        a.findViewById(slot).performClick();
        // Clicking a slot opens a chooser dialog. Item 0 starts the image grid picker for a
        // result, which is consumed here.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = jpg.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's answer is delivered with result code 1004 and a one-item list under
        // extra_result_items that holds the file's path.
        shadowOf(a).receiveResult(req.intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    /** Fills the three photo slots. */
    static void threePhotos(Activity r) throws Exception {
        int[] slots = {R.id.spoilage_Image, R.id.Bar_Image, R.id.spoilage_Bar_Image};
        // One 8x8 RGB image is written three times as p0.jpg to p2.jpg, one file per slot in slot
        // order.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 3; i++) {
            File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            ImageIO.write(img, "jpg", jpg);
            photo(r, slots[i], jpg);
        }
    }

    @Test
    public void returnTwoOfAProductWithThreePhotos() throws Exception {
        // Permissions are granted up front so a slot click goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MyOrderActivity a = orders(4);
        // The label counts the one unit already returned.
        assertEquals("已退1份", text(potatoLabel(a)).trim());
        potatoLabel(a).performClick();
        Activity r = AppRunner.follow(a);
        assertTrue(AppRunner.screen(r), AppRunner.screen(r).matches("(?s).*订单号：SO100104\n  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"
                + "  土豆 500g\n  购买数量：\n  3\n  退货数量\n  1\n.*"));
        // 3 bought minus 1 already returned leaves 2.
        assertTrue(AppRunner.screen(r).contains("已成功申请1份，现还剩2份"));
        // The count starts at 1, so one add reaches the 2 left and the second add is refused.
        r.findViewById(R.id.exchange_goods_add).performClick();
        AppRunner.waitFor(() -> true);
        r.findViewById(R.id.exchange_goods_add).performClick();
        assertEquals("已到最大数量", ShadowToast.getTextOfLatestToast());
        threePhotos(r);
        // rl_right asks to submit. The dialog's tv_ok sends the photos and the request, and the
        // screen closes once that succeeds.
        r.findViewById(R.id.rl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.waitFor(r::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(call("/app/busi/subs/104").contains("\"alreadyReturn\":3")); // 土豆: 1 + 2
        // All returned now: the label says so and only tells the user.
        MyOrderActivity again = orders(4);
        assertEquals("已退完", text(potatoLabel(again)).trim());
        while (shadowOf(again).getNextStartedActivity() != null) ;
        potatoLabel(again).performClick();
        // With nothing left to return, the label only shows a toast and starts nothing.
        assertEquals("此商品全部申请退货", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void returnRecordsAndRecordDetail() {
        MyOrderActivity a = orders(0);
        // rl_right on the order list opens the return records.
        a.findViewById(R.id.rl_right).performClick();
        Activity records = AppRunner.follow(a);
        assertTrue(records instanceof RetrunOrderActivity);
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.order_list);
        AppRunner.waitFor(() -> rv.getChildCount() == 1);
        // A single record: product 1007, refunded ¥2.5, with its application time matched by
        // pattern.
        assertTrue(text(rv), text(rv).matches("商品编号\n1007\n审核状态\n退款成功\n退款金额\n¥2.5\n申请时间\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"));
        rv.getChildAt(0).performClick();
        Activity detail = AppRunner.follow(records);
        String s = AppRunner.screen(detail);
        assertTrue(s, s.contains("退货订单明细") && s.contains("退货商品") && s.contains("土豆 500g\n  ¥2.5\n  X1")
                && s.contains("退款成功") && s.contains("104"));
    }

    @Test
    public void returnAndExchangeTabs() {
        OrderReturnActivity a = Robolectric.buildActivity(OrderReturnActivity.class).setup().get();
        ViewPager vp = (ViewPager) a.findViewById(R.id.orderreturn_VP);
        // Waits until the pager's first page is attached and shows its single record.
        AppRunner.waitFor(() -> vp.getChildCount() > 0 && ((RecyclerView) vp.getChildAt(0).findViewById(R.id.order_list)).getChildCount() == 1);
        assertTrue(text(vp.getChildAt(0)), text(vp.getChildAt(0)).startsWith("商品编号\n1007\n审核状态\n退款成功\n退款金额\n¥2.5\n"));
        // The exchange radio button turns the pager to page 1.
        a.findViewById(R.id.Exchange_rb).performClick();
        assertEquals(1, vp.getCurrentItem());
    }

    /** What the after-sale tab hands on for 土豆 of order 104. */
    static Intent potatoIntent() {
        // The goods bean is built from JSON as the list would pass it: 3 bought, 1 already
        // returned, matching the AlreadyReturn extra.
        OrderListBean.RespBodyBean.SubsListBean.ProdListBean goods = GsonUtil.GsonToBean(
                "{\"skuId\":1007,\"skuName\":\"土豆 500g\",\"skuNum\":3,\"album\":\"/img/p7.jpg\",\"alreadyReturn\":1}",
                OrderListBean.RespBodyBean.SubsListBean.ProdListBean.class);
        return new Intent().putExtra("goods", goods).putExtra("orderNum", "SO100104").putExtra("subsId", "104")
                .putExtra("orderDate", "2024-01-01 10:00:00").putExtra("AlreadyReturn", 1);
    }

    @Test
    public void aReturnWhoseRequestFailedCanBeSentAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity r = Robolectric.buildActivity(ReturnExchangeActivity.class, potatoIntent()).setup().get();
        threePhotos(r);
        r.findViewById(R.id.rl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The address is saved so it can be restored before the resend, letting the second
        // submission reach the backend.
        String server = Declare.SERVER_URL;
        Declare.SERVER_URL = "http://127.0.0.1:1"; // the network is gone once the photos are up
        Ui.toast("访问异常，请稍后再试!");
        Declare.SERVER_URL = server;
        r.findViewById(R.id.rl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRunner.waitFor(r::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantingTheAskedPermissionsLetsAPhotoBeTaken() {
        Activity a = Robolectric.buildActivity(ReturnExchangeActivity.class, potatoIntent()).setup().get();
        a.findViewById(R.id.spoilage_Image).performClick();
        // Without permissions, a slot click asks for them.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The request is answered with all results 0, which is PERMISSION_GRANTED.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        AppRunner.waitFor(() -> true);
        while (shadowOf(a).getNextStartedActivityForResult() != null) ; // the system's permission screen
        a.findViewById(R.id.spoilage_Image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // With permissions granted, choosing item 0 now starts ImageGridActivity.
        assertEquals(ImageGridActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void recordsEmptiedSinceShowNoOldRows() {
        ActivityController<RetrunOrderActivity> c = Robolectric.buildActivity(RetrunOrderActivity.class).setup();
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.order_list);
        AppRunner.waitFor(() -> rv.getChildCount() == 1);
        // Logging in as another user changes whose records the resumed screen loads.
        AppRunner.login("13900000000"); // another user, with no returns
        // Pausing and resuming reloads the records, and the empty reply must clear the old row.
        c.pause().resume();
        Ui.toast("暂无记录");
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void pngAlbumPictureIsShown() {
        Intent i = potatoIntent().putExtra("goods", GsonUtil.GsonToBean("{\"skuId\":1007,\"skuName\":\"土豆 500g\",\"skuNum\":3,"
                + "\"album\":\"/img/p7.png\",\"alreadyReturn\":1}", OrderListBean.RespBodyBean.SubsListBean.ProdListBean.class));
        Activity a = Robolectric.buildActivity(ReturnExchangeActivity.class, i).setup().get();
        assertEquals(Declare.IMAGE_URL + "/img/p7.png", AppRunner.imageUrl((ImageView) a.findViewById(R.id.exchange_goods_image)));
    }

    @Test
    public void uploadDialogGivesWayAfterElevenBackPresses() {
        Activity a = Robolectric.buildActivity(ReturnExchangeActivity.class, potatoIntent()).setup().get();
        new LoadingDialog(a).showDialog();
        AppRunner.waitFor(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 12; i++) {
            // Each press is a down and up pair of key events.
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // The dialog must still show after presses 1 to 11 and be gone after the 12th.
            assertEquals(i < 11, d.isShowing());
        }
    }

    @Test
    public void returnNeedsThreePhotos() {
        Activity a = Robolectric.buildActivity(ReturnExchangeActivity.class, potatoIntent()).setup().get();
        // Submitting with no photos is refused before any confirm dialog appears.
        a.findViewById(R.id.rl_right).performClick();
        assertEquals("请先添加完整的图片", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordsNetworkErrorIsToasted() {
        // With the server address broken, the first records request fails.
        Declare.SERVER_URL = "http://127.0.0.1:1";
        Robolectric.buildActivity(RetrunOrderActivity.class).setup();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("访问异常，请稍后再试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeStepperStaysWithinReturnable() {
        // ExchangeActivity takes the same extras as the return screen.
        Activity a = Robolectric.buildActivity(ExchangeActivity.class, potatoIntent()).setup().get();
        assertTrue(AppRunner.screen(a).contains("已成功申请1份，现还剩2份"));
        // The count starts at its minimum of 1, so removing is refused.
        a.findViewById(R.id.exchange_goods_remove).performClick();
        assertEquals("真的不能再少了", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            AppRunner.waitFor(() -> true);
            a.findViewById(R.id.exchange_goods_add).performClick();
        }
        assertEquals("已到最大数量", ShadowToast.getTextOfLatestToast());
        // After two adds the count stays at 2, the units still returnable.
        assertEquals("2", text(a.findViewById(R.id.exchange_goods_count)).trim());
    }
}
