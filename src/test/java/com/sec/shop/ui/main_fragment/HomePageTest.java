/*
 * Checks the home tab of MainActivity: the goods list with paging, pull-to-refresh and category
 * tabs, the banner, the cart badge and the pinned category bar. It also checks how tabs and
 * replies behave when the screen is paused, rebuilt or destroyed. open logs in through Tabs.main
 * and keeps the activity and its goods RecyclerView in shared fields that the helpers use, so it
 * must run before them. Some tests build MainActivity themselves through an ActivityController so
 * they can recreate or destroy it.
 */
package com.sec.shop.ui.main_fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.View.SelectTableView;
import com.sec.shop.ui.activity.SearchActivity;
import com.sec.shop.ui.html.DroidHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    private void open(String phone) {
        main = Tabs.main(phone);
        list = (RecyclerView) main.findViewById(R.id.mRecyclerView);
    }

    private int shownGoods() {
        // Counts the goods held by the adapter, which includes rows not yet laid out, unlike the
        // view's child count.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    private void scrollTo(int position, String shown) {
        // A negative position means the last item, so scrollTo(-1, ...) reaches the end of
        // whatever has been loaded so far.
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        AppRunner.waitFor(() -> Tabs.text(list, shown) != null);
    }

    private void clickTab(String tab) {
        Tabs.text(main.findViewById(R.id.home_groupView), tab).performClick();
    }

    /** Pulls the list down as a finger would; returns the swipe layout. */
    private SwipeRefreshLayout refresh() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.homepage_swipeLayout);
        swipe.setRefreshing(true);
        ((HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).onRefresh();
        return swipe;
    }

    @Test
    public void tabsGivenALongerListAnswerTheAddedTab() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SelectTableView tabs = new SelectTableView(a);
        tabs.setRadioGroup(new RadioGroup(a));
        tabs.setHorizontalScrollView(new HorizontalScrollView(a));
        List<String> picked = new ArrayList<>();
        // Records position and name together, so "2蔬菜" means 蔬菜 was reported at index 2.
        tabs.setListener((name, position) -> picked.add(position + name));
        tabs.setList(Arrays.asList("精品推荐", "水果"));
        // The second, longer list must add the third tab, so that selecting it reports index 2.
        tabs.setList(Arrays.asList("精品推荐", "水果", "蔬菜"));
        tabs.setCheked("蔬菜");
        assertEquals("2蔬菜", picked.get(picked.size() - 1));
    }

    @Test
    public void mainTabsSwitchByHideAndShow() {
        open("13800000000");
        Tabs.open(main, R.id.tv_shopcart, "去结算");
        Tabs.open(main, R.id.tv_mine, "13800000000");
        Tabs.open(main, R.id.tv_homepage, "精品推荐");
        // The three tabs stay added; only the current one is shown.
        int hidden = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment || f instanceof MyFragment) {
                assertTrue(f.isHidden());
                hidden++;
            }
            // The home fragment, the current tab, is never hidden.
            assertFalse(f instanceof HomePageFragment && f.isHidden());
        }
        // Exactly two fragments are hidden: the cart tab and the mine tab.
        assertEquals(2, hidden);
    }

    @Test
    public void refreshRepliesAfterTheScreenClosedAreDropped() {
        AppRunner.login("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        AppRunner.waitFor(() -> shownGoods() > 0);
        // The stand-in answers one request at a time: held, it answers the pull after the close.
        synchronized (AppRunner.backend) {
            refresh();
            // The screen is destroyed while the refresh request is held, so its reply comes back
            // to a closed screen.
            controller.pause().stop().destroy();
        }
        int[] passes = {0};
        // Lets waitFor check 21 times so the held reply can be delivered; the test passes if
        // handling it throws nothing.
        AppRunner.waitFor(() -> ++passes[0] > 20);
    }

    @Test
    public void recreatedMainShowsOneTabOnly() {
        AppRunner.login("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Tabs.open(controller.get(), R.id.tv_shopcart, "苹果 500g");
        // Turning the device builds the screen anew.
        main = controller.recreate().get();
        AppRunner.waitFor(() -> true);
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Counts the fragments in frameLayout that are added and visible; the fragment list
            // may hold null entries.
            if (f != null && f.getId() == R.id.frameLayout && f.isAdded() && !f.isHidden()) {
                assertTrue(f instanceof HomePageFragment);
                shown++;
            }
        }
        assertEquals(1, shown);
        // After the rebuild the home tab is the selected one, even though the cart tab was open
        // before.
        assertTrue(main.findViewById(R.id.tv_homepage).isSelected());
    }

    @Test
    public void mainShowsCartBadgeOnResume() {
        open("13800000000");
        View badge = main.findViewById(R.id.menu_shopcart_rl).findViewById(R.id.tv_count);
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(3, LastLoginInfo.shopCartCount);
    }

    @Test
    public void bannerWithLinkOpensItsPage() {
        open("13800000000");
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pager holds two pages; the first has no link, so tapping it starts nothing.
        AppRunner.waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        pager.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DroidHtmlActivity.class.getName(), intent.getComponent().getClassName());
        // The link is opened with ?isApp=1&isTab=1 appended.
        assertEquals(AppRunner.backend.url() + "/pages/promo.html?isApp=1&isTab=1", intent.getStringExtra("url"));
    }

    @Test
    public void firstPageShowsTenGoodsAndCategoryTabs() {
        open("13800000000");
        // The first page holds 10 goods, and the category bar has 4 tabs.
        assertEquals(10, shownGoods());
        assertNotNull(Tabs.text(list, "库存50份"));
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.home_groupView)).getChildCount());
        assertNotNull(Tabs.text(list, "蔬菜"));
    }

    @Test
    public void categoryBarStaysOnTopWhileScrolledPastTheHeader() {
        open("13800000000");
        View bar = main.findViewById(R.id.home_Horizontal);
        View top = main.findViewById(R.id.ll_Top);
        // Scrolling by the header's bottom moves the category bar out of ll_scroll into the ll_Top
        // strip, which is then shown; scrolling back up returns the bar and hides the strip.
        list.scrollBy(0, main.findViewById(R.id.ll_scroll).getBottom());
        AppRunner.waitFor(() -> bar.getParent() == top);
        assertEquals(View.VISIBLE, top.getVisibility());
        list.scrollBy(0, -10000);
        AppRunner.waitFor(() -> bar.getParent() == main.findViewById(R.id.ll_scroll));
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void loadMoreAppendsTheRestThenEnds() {
        open("13800000000");
        scrollTo(-1, "鸡蛋");
        // Past the end the server sends no body.
        scrollTo(-1, "没有更多了");
        // 10 goods on the first page plus 2 on the next make 12, followed by the end row 没有更多了.
        assertEquals(12, shownGoods());
    }

    @Test
    public void pullToRefreshReloadsFirstPage() {
        open("13800000000");
        scrollTo(-1, "鸡蛋");
        // Returns to the top before the pull; the refresh then replaces the 12 goods with the
        // first page of 10.
        scrollTo(0, "苹果");
        SwipeRefreshLayout swipe = refresh();
        AppRunner.waitFor(() -> !swipe.isRefreshing());
        assertEquals(10, shownGoods());
    }

    @Test
    public void refreshAndLoadMoreWithoutNetworkEndAndThePageComesLater() {
        open("13800000000");
        // With the backend stopped, the refresh still stops its spinner, loading more shows the
        // 加载失败 row, and the swipe layout stays enabled.
        AppRunner.backend.stop();
        SwipeRefreshLayout swipe = refresh();
        AppRunner.waitFor(() -> !swipe.isRefreshing());
        scrollTo(-1, "加载失败");
        assertTrue(swipe.isEnabled());
        // The network is back: a tap on the failed row asks for the same page again.
        AppRunner.backend();
        // The retry runs with a fresh login on the restarted backend.
        AppRunner.login("13800000000");
        Tabs.row(list, "加载失败").performClick();
        scrollTo(-1, "鸡蛋");
    }

    @Test
    public void comingBackAfterLoadMoreShowsTheFirstPage() {
        open("13800000000");
        scrollTo(-1, "鸡蛋");
        scrollTo(-1, "没有更多了");
        scrollTo(0, "苹果");
        // Another screen was on top, then the main screen comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Resuming the screen reloads the first page, so the list drops back from 12 goods to 10.
        AppRunner.waitFor(() -> shownGoods() == 10);
        // The rest of the goods can be loaded again.
        scrollTo(-1, "鸡蛋");
    }

    @Test
    public void categoryTabShowsItsGoodsAndRecommendedComesBack() {
        open("13800000000");
        clickTab("蔬菜");
        AppRunner.waitFor(() -> Tabs.text(list, "西红柿") != null);
        // The 蔬菜 category holds 4 goods; going back to 精品推荐 restores the 10 goods of its first
        // page.
        assertEquals(4, shownGoods());
        clickTab("精品推荐");
        AppRunner.waitFor(() -> shownGoods() == 10);
    }

    @Test
    public void addToCartShowsBadgeAndCounts() {
        open("13900000000");
        View badge = main.findViewById(R.id.menu_shopcart_rl).findViewById(R.id.tv_count);
        // User B starts with an empty cart, so the badge stays hidden until 香蕉 is added and the
        // count becomes 1.
        assertEquals(View.GONE, badge.getVisibility());
        Tabs.row(list, "香蕉").findViewById(R.id.ll_addCount).performClick();
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, LastLoginInfo.shopCartCount);
        Tabs.open(main, R.id.tv_shopcart, "香蕉 500g");
    }

    @Test
    public void searchFieldOpensSearch() {
        open("13800000000");
        main.findViewById(R.id.home_search_text).performClick();
        assertEquals(SearchActivity.class.getName(), Tabs.started(main));
    }

    @Test
    public void expiredSessionOpensLogin() {
        AppRunner.login("13800000000");
        LastLoginInfo.LL_TRACEID = "expired";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the session id expired, the main screen starts LoginActivity as soon as it is set
        // up.
        assertEquals(LoginActivity.class.getName(), Tabs.started(main));
    }
}
