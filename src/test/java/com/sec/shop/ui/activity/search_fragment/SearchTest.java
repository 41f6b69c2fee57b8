/*
 * Opens the search screen from the home page of user A, types a keyword, taps the search button
 * and checks the result list. openSearch must run first, because search(...) uses the activity it
 * stores.
 */
package com.sec.shop.ui.activity.search_fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.activity.SearchActivity;
import com.sec.shop.ui.main_fragment.Tabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Activity search;

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Opens search from the home page's search field. */
    private void openSearch() {
        Activity main = Tabs.main("13800000000");
        main.findViewById(R.id.home_search_text).performClick();
        search = AppRunner.follow(main);
        assertTrue(search instanceof SearchActivity);
    }

    private RecyclerView search(String keyword) {
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
        // The result RecyclerView is looked up again after the tap, and the wait lasts until it is
        // found in the layout.
        AppRunner.waitFor(() -> search.findViewById(R.id.searchRecyclerView) != null);
        return (RecyclerView) search.findViewById(R.id.searchRecyclerView);
    }

    @Test
    public void keywordShowsMatchingGoods() {
        openSearch();
        RecyclerView list = search("瓜");
        AppRunner.waitFor(() -> Tabs.text(list, "黄瓜 500g") != null);
        // Exactly one good matches the keyword, and its row shows the stock text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(Tabs.text(list, "库存50份"));
    }

    @Test
    public void addToCartFromResultsTakesServerCount() {
        openSearch();
        RecyclerView list = search("葡萄");
        AppRunner.waitFor(() -> Tabs.text(list, "葡萄 500g") != null);
        Tabs.row(list, "葡萄 500g").findViewById(R.id.ll_addCount).performClick();
        AppRunner.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // User A's cart holds 3 items at the start, so the count 4 taken from the server reflects
        // the one item just added.
        assertEquals(4, LastLoginInfo.shopCartCount);
        assertTrue(Tabs.send("GET", "/app/busi/cart", null).contains("葡萄 500g"));
    }

    @Test
    public void failedSearchShowsServerMessage() {
        openSearch();
        // An expired session id makes the server refuse the search; the app shows the server's
        // message and lists nothing.
        LastLoginInfo.LL_TRACEID = "expired";
        RecyclerView list = search("苹果");
        AppRunner.waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Tabs.text(list, "苹果 500g"));
    }
}
