package com.sec.shop.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sec.shop.AppRunner;
import com.sec.shop.R;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.main_fragment.HomePageFragment;
import com.sec.shop.ui.main_fragment.MyFragment;
import com.sec.shop.ui.main_fragment.ShopCartFragment;
import com.sec.shop.ui.main_fragment.Tabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    @Test
    public void tabsSwitchByHideAndShow() {
        MainActivity main = Tabs.main("13800000000");
        Tabs.open(main, R.id.tv_shopcart, "去结算");
        Tabs.open(main, R.id.tv_mine, "13800000000");
        Tabs.open(main, R.id.tv_homepage, "精品推荐");
        // The three tabs stay added; only the current one is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment || f instanceof MyFragment) {
                assertTrue(f.isHidden());
            } else if (f instanceof HomePageFragment) {
                assertFalse(f.isHidden());
            }
        }
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment
                || f instanceof ShopCartFragment || f instanceof MyFragment).count());
        assertTrue(main.findViewById(R.id.tv_homepage).isSelected());
        assertFalse(main.findViewById(R.id.tv_mine).isSelected());
    }

    @Test
    public void cartBadgeShowsOnResumeWhenCartHasGoods() {
        MainActivity main = Tabs.main("13800000000");
        View badge = main.findViewById(R.id.menu_shopcart_rl).findViewById(R.id.tv_count);
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(3, LastLoginInfo.shopCartCount);
    }
}
