package com.sec.shop.ui.main_fragment;

import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.activity.SearchActivity;
import com.sec.shop.ui.html.DroidHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    private BaseQuickAdapter adapter() {
        return (BaseQuickAdapter) list.getAdapter();
    }

    private HomePageFragment fragment() {
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    private void loadMore(int expected) {
        list.scrollToPosition(adapter().getItemCount() - 1);
        AppRunner.waitFor(() -> adapter().getData().size() == expected);
    }

    @Test
    public void bannerWithLinkOpensItsPage() {
        open("13800000000");
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        AppRunner.waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        pager.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DroidHtmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppRunner.backend.url() + "/pages/promo.html?isApp=1&isTab=1", intent.getStringExtra("url"));
    }

    @Test
    public void firstPageShowsTenGoodsAndCategoryTabs() {
        open("13800000000");
        assertEquals(10, adapter().getData().size());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.home_groupView);
        assertEquals(4, tabs.getChildCount());
        assertNotNull(Tabs.text(tabs, "精品推荐"));
        assertNotNull(Tabs.text(tabs, "蔬菜"));
        assertNotNull(Tabs.text(list, "库存50份"));
    }

    @Test
    public void loadMoreAppendsTheRestThenEnds() {
        open("13800000000");
        loadMore(12);
        assertNotNull(Tabs.text(list, "鸡蛋"));
        // Past the end the server sends no body: the list stays as it is.
        list.scrollToPosition(adapter().getItemCount() - 1);
        AppRunner.waitFor(() -> Tabs.text(list, "没有更多了") != null);
        assertEquals(12, adapter().getData().size());
    }

    @Test
    public void comingBackAfterLoadMoreShowsTheFirstPage() {
        open("13800000000");
        loadMore(12);
        // Another screen was on top (search, a banner page...), then the main screen comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppRunner.waitFor(() -> adapter().getData().size() == 10);
        list.scrollToPosition(0);
        AppRunner.waitFor(() -> Tabs.text(list, "苹果") != null);
    }

    @Test
    public void expiredSessionOpensLogin() {
        AppRunner.login("13800000000");
        LastLoginInfo.LL_TRACEID = "expired";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsFirstPage() {
        open("13800000000");
        loadMore(12);
        list.scrollToPosition(0);
        AppRunner.waitFor(() -> Tabs.text(list, "苹果") != null);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.homepage_swipeLayout);
        swipe.setRefreshing(true);
        fragment().onRefresh();
        AppRunner.waitFor(() -> !swipe.isRefreshing());
        assertEquals(10, adapter().getData().size());
    }

    @Test
    public void categoryTabShowsItsGoodsAndRecommendedComesBack() {
        open("13800000000");
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.home_groupView);
        Tabs.text(tabs, "蔬菜").performClick();
        AppRunner.waitFor(() -> Tabs.text(list, "西红柿") != null);
        assertEquals(4, adapter().getData().size());
        Tabs.text(tabs, "精品推荐").performClick();
        AppRunner.waitFor(() -> adapter().getData().size() == 10);
        assertNotNull(Tabs.text(list, "苹果"));
    }

    @Test
    public void addToCartShowsBadgeAndCounts() {
        open("13900000000");
        View badge = main.findViewById(R.id.menu_shopcart_rl).findViewById(R.id.tv_count);
        assertEquals(View.GONE, badge.getVisibility());
        Tabs.row(list, "香蕉").findViewById(R.id.ll_addCount).performClick();
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, LastLoginInfo.shopCartCount);
        Tabs.open(main, R.id.tv_shopcart, "香蕉 500g");
    }

    @Test
    public void categoryAddToCartAddsThatProduct() {
        open("13800000000");
        Tabs.text(main.findViewById(R.id.home_groupView), "粮油").performClick();
        AppRunner.waitFor(() -> Tabs.text(list, "鸡蛋") != null);
        Tabs.row(list, "鸡蛋").findViewById(R.id.ll_addCount).performClick();
        AppRunner.waitFor(() -> LastLoginInfo.shopCartCount == 4);
        Tabs.open(main, R.id.tv_shopcart, "鸡蛋 10枚");
    }

    @Test
    public void searchFieldOpensSearch() {
        open("13800000000");
        main.findViewById(R.id.home_search_text).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
