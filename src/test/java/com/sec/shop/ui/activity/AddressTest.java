package com.sec.shop.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.plugin.server.ServerService;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.html.DroidHtmlActivity;
import com.sec.shop.widget.NavigationBar;
import com.sec.shop.widget.NavigationBar_;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sec.shop.ui.activity.Ui.click;
import static com.sec.shop.ui.activity.Ui.text;
import static com.sec.shop.ui.activity.Ui.toast;
import static com.sec.shop.ui.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        AppRunner.backend();
        // These statics outlive a test, so select mode and any selected address are cleared before
        // each one.
        LastLoginInfo.isSelectAddress = false;
        Declare.Select_Addrss_Json = "";
    }

    /** The address list of that user (null: the one logged in), once it shows that many rows. */
    private static ActivityController<AddressListActivity> list(String phone, int rows) {
        // With null the login is left as it is, so a second list shows the same user's server
        // state.
        if (phone != null) {
            AppRunner.login(phone);
        }
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        // The empty view also counts as one child, so a user with no addresses is awaited with
        // rows 1.
        AppRunner.waitFor(() -> rv(c.get()).getChildCount() == rows);
        return c;
    }

    private static RecyclerView rv(Activity a) {
        return (RecyclerView) a.findViewById(R.id.address_rv);
    }

    /**
     * i indexes laid-out children. A row without that id gives null, for example the empty-view
     * row.
     */
    private static <T extends View> T row(Activity a, int i, int id) {
        return rv(a).getChildAt(i).findViewById(id);
    }

    private static String address(Activity a, int i) {
        TextView t = row(a, i, R.id.address_list_item_addressName_text);
        // A row with no address text, such as the empty view, reads as "".
        return t == null ? "" : t.getText().toString();
    }

    private static boolean isDefault(Activity a, int i) {
        return ((CheckBox) row(a, i, R.id.address_list_item_default_address)).isChecked();
    }

    /** The next activity from started, created and shown, with its controller. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // Waits until a start is recorded, then takes it off the queue, so the next call sees only
        // later starts.
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent must name an explicit component. It is passed to the new activity, so its
        // extras arrive as the app would send them.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }


    @Test
    public void listShowsAddressesOrTheEmptyView() {
        // This user has two addresses, with the first as default. The other user has none, so only
        // the empty view shows.
        Activity a = list("13800000000", 2).get();
        assertEquals("北京市 北京市 东城区 东四大街1号", address(a, 0));
        assertTrue(isDefault(a, 0));
        assertFalse(isDefault(a, 1));
        assertTrue(AppRunner.screen(list("13900000000", 1).get()).contains("快去添加吧>"));
    }

    @Test
    public void rowCheckboxMakesTheAddressDefault() {
        Activity a = list("13800000000", 2).get();
        row(a, 1, R.id.address_list_item_default_address).performClick();
        toast("修改成功");
        // The old default row unchecks at once, before any reload.
        assertFalse(isDefault(a, 0));
        // A fresh list for the same user shows the server now holds row 1 as default.
        Activity again = list(null, 2).get();
        assertTrue(isDefault(again, 1));
        assertFalse(isDefault(again, 0));
        row(again, 1, R.id.address_list_item_default_address).performClick();
        // Tapping the current default only toasts and leaves it checked.
        assertEquals("已是默认地址", ShadowToast.getTextOfLatestToast());
        assertTrue(isDefault(again, 1));
    }

    @Test
    public void aRefusedReloadKeepsTheRowsUsable() throws Exception {
        ActivityController<AddressListActivity> lc = list("13800000000", 2);
        // The stale trackId makes the reload be refused with a login toast. The rows from the
        // earlier load stay, and the second one still opens its own data.
        LastLoginInfo.LL_TRACEID = "expired";
        lc.pause().resume();
        toast("请登录");
        row(lc.get(), 1, R.id.address_list_item_modify_address_Image).performClick();
        assertEquals("天河路2号", text(next(lc.get()).get(), R.id.add_address_activity_Address_Edit));
    }

    @Test
    public void aReloadWithNoAddressesLeftShowsTheEmptyView() {
        ActivityController<AddressListActivity> lc = list("13800000000", 2);
        // After the reload as a user with no addresses, the old rows are gone and only the empty
        // view is left.
        AppRunner.login("13900000000"); // another user, with no addresses
        lc.pause().resume();
        AppRunner.waitFor(() -> AppRunner.screen(lc.get()).contains("快去添加吧>"));
        assertEquals(1, rv(lc.get()).getChildCount());
    }

    @Test
    public void rowsScrolledBackKeepTheirOwnDefault() throws Exception {
        AppRunner.login("13800000000");
        // Adds ten addresses, numbered 3 to 12, through the delivery endpoint with oper_type 0.
        // That makes twelve with the two the user already has. The street is Base64-encoded before
        // it goes into the body.
        for (int i = 3; i <= 12; i++) {
            String street = java.util.Base64.getEncoder().encodeToString(("路" + i + "号").getBytes("UTF-8"));
            OrderPayTest.call("/app/user/deli", "{\"oper_type\":0,\"delivery\":{\"consignName\":\"5byg5LiJ\","
                    + "\"consignTel\":\"MTM4MDAwMDAwMDA=\",\"consignCounty\":\"110105\",\"consignAddr\":\"" + street + "\"}}");
        }
        Activity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        AppRunner.waitFor(() -> rv(a).getChildCount() > 0 && address(a, 0).endsWith("东四大街1号"));
        // Scrolling one position at a time, with a wait after each step, makes the list recycle
        // row views.
        for (int i = 1; i < 12; i++) {
            rv(a).scrollToPosition(i);
            AppRunner.waitFor(() -> true);
        }
        // The last laid-out row must be the twelfth address, so the whole list was passed through.
        AppRunner.waitFor(() -> address(a, rv(a).getChildCount() - 1).endsWith("路12号"));
        rv(a).scrollToPosition(0);
        AppRunner.waitFor(() -> address(a, 0).endsWith("东四大街1号"));
        for (int i = 0; i < rv(a).getChildCount(); i++) {
            // Back at the top, only the first row may be checked. A recycled view must not carry
            // another row's checkbox state; the address is the failure message.
            assertEquals(address(a, i), i == 0, isDefault(a, i));
        }
    }

    @Test
    public void titleBarBuiltFromAViewAnswersItsButtons() {
        Activity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // A fresh copy of the layout, not attached to the activity, which TitleBuilder searches
        // for its views.
        View page = a.getLayoutInflater().inflate(R.layout.activity_address, null);
        // An array, because the lambdas cannot assign to local variables.
        boolean[] tapped = new boolean[2];
        new TitleBuilder(page).setLeftImageRes(R.drawable.fanhui).setRightText("+")
                .setLeftTextOrImageListener(v -> tapped[0] = true)
                .setRightTextOrImageListener(v -> tapped[1] = true);
        page.findViewById(R.id.rl_left).performClick();
        page.findViewById(R.id.rl_right).performClick();
        assertTrue(tapped[0] && tapped[1]);
    }

    @Test
    public void navigationBarKeepsASlotHiddenThatHasText() {
        Activity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The title text is given but nav_e_title_show is false, and the right text is given too.
        // Both views must still be INVISIBLE.
        NavigationBar bar = NavigationBar_.build(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nav_a_title_text, "地址管理").addAttribute(R.attr.nav_e_title_show, "false")
                .addAttribute(R.attr.nav_j_right_text, "+").build());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.nav_title_view).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.nav_right_view).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRowAndItsCheckbox() {
        Activity a = list("13800000000", 2).get();
        // Delete asks first, and pressing OK removes the row on the server and from the list.
        row(a, 0, R.id.delect_shipping_address).performClick();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("是否删除当前地址？", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        toast("删除成功");
        AppRunner.waitFor(() -> rv(a).getChildCount() == 1);
        assertTrue(address(a, 0).endsWith("天河路2号"));
        // The remaining row's checkbox still works after the removal, and a fresh list confirms it
        // is the default on the server.
        row(a, 0, R.id.address_list_item_default_address).performClick();
        toast("修改成功");
        assertTrue(isDefault(a, 0));
        assertTrue(address(list(null, 1).get(), 0).endsWith("天河路2号"));
    }

    @Test
    public void selectModeReturnsTheTappedAddress() {
        LastLoginInfo.isSelectAddress = true; // as OrderSubmitActivity does before it opens the list
        Activity a = list("13800000000", 2).get();
        // Tapping row 1 in select mode finishes the list with RESULT_OK, the row's consignee, full
        // region and street, and its id "2".
        rv(a).getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("张三", result.getStringExtra("ConsignName"));
        assertEquals("广东省 广州市 天河区 天河路2号", result.getStringExtra("Prov"));
        assertEquals("2", result.getStringExtra("AddressId"));
    }

    @Test
    public void addWithTheRegionPickedOnTheServerPage() throws Exception {
        ActivityController<AddressListActivity> lc = list("13900000000", 1);
        // The empty view's button opens the add screen.
        row(lc.get(), 0, R.id.go_home_page).performClick();
        ActivityController<? extends Activity> mc = next(lc.get());
        Activity m = mc.get();
        assertTrue(AppRunner.screen(m).contains("添加地址"));
        // What the system does for the page's bindService (the local plugin server is not used here).
        Application app = RuntimeEnvironment.getApplication();
        // A stub binder with port 8080 and token "t" lets the HTML screen's bind succeed without a
        // running server.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerService.class), new ServerService.ServerBinder() {
            public void stopServer() { }
            public void startServer() { }
            public void restartServer() { }
            public int getServerPort() { return 8080; }
            public String getToken() { return "t"; }
        });
        // The region row opens the HTML screen that hosts the region picker.
        m.findViewById(R.id.add_address_activity_Address_ll).performClick();
        ActivityController<? extends Activity> hc = next(m);
        // The add screen is paused while covered and resumed after the picker closes, as the
        // system would.
        mc.pause();
        // The page hands its choice to the bridge object the screen gave it, as the page's pick() does.
        String page = new Scanner(new URL(AppRunner.backend.url() + "/pages/select-addr.html?isApp=1").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // Takes the region array from "var R=[...];" in the page. The lazy match stops at the
        // first "];", so the array must not contain that pair.
        Matcher regions = Pattern.compile("var R=(\\[.*?\\]);").matcher(page);
        assertTrue(page.contains("shopApp.selectAddr(") && regions.find());
        WebView web = (WebView) hc.get().findViewById(R.id.html_webview);
        ((DroidHtmlActivity) shadowOf(web).getJavascriptInterface("shopApp"))
                .selectAddr(new JSONArray(regions.group(1)).getJSONObject(2).toString());
        AppRunner.waitFor(() -> hc.get().isFinishing());
        hc.pause().stop().destroy();
        mc.resume();
        // The picked region shows joined with '-', while the list shows regions joined with
        // spaces.
        assertEquals("广东省-广州市-天河区", text(m, R.id.add_address_activity_City_Address_Text));
        type(m, R.id.add_address_activity_Name_Edit, "王五");
        type(m, R.id.add_address_activity_Phone_Edit, "13900000000");
        type(m, R.id.add_address_activity_Address_Edit, "体育西路3号");
        click(m, R.id.add_address_activity_Default_Rb);
        click(m, R.id.add_address_activity_Add_Address_Button);
        toast("添加成功");
        assertTrue(m.isFinishing());
        // Reloading the list shows the new address at the top, checked as default.
        lc.pause().resume();
        AppRunner.waitFor(() -> address(lc.get(), 0).equals("广东省 广州市 天河区 体育西路3号"));
        assertTrue(isDefault(lc.get(), 0));
    }

    @Test
    public void modifyStartsFilledInAndSaves() throws Exception {
        ActivityController<AddressListActivity> lc = list("13800000000", 2);
        row(lc.get(), 1, R.id.address_list_item_modify_address_Image).performClick();
        Activity m = next(lc.get()).get();
        // The edit screen starts filled in with the row's region and street.
        assertEquals("广东省 广州市 天河区", text(m, R.id.add_address_activity_City_Address_Text));
        assertEquals("天河路2号", text(m, R.id.add_address_activity_Address_Edit));
        click(m, R.id.add_address_activity_Default_Rb);
        // The default radio button already answers with a toast before the form is saved.
        toast("已设为默认地址");
        type(m, R.id.add_address_activity_Address_Edit, "天河路8号");
        click(m, R.id.add_address_activity_Add_Address_Button);
        toast("修改成功");
        assertTrue(m.isFinishing());
        lc.pause().resume();
        // After the reload, row 1 carries the changed street and the default, and row 0 lost it.
        AppRunner.waitFor(() -> address(lc.get(), 1).equals("广东省 广州市 天河区 天河路8号"));
        assertTrue(isDefault(lc.get(), 1));
        assertFalse(isDefault(lc.get(), 0));
    }
}
