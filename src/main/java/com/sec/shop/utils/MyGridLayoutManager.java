/*
 * A grid layout manager that also keeps a running total of how far the list has been scrolled
 * vertically.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 记录竖直滚动距离的GridLayoutManager
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private int scrollY;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Adds the distance actually scrolled, not the requested dy. At the top or bottom edge
        // super may scroll less, so the total stays accurate there.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scrollY += scrolled;
        return scrolled;
    }

    /**
     * @return 列表从顶部起已滚动的像素
     */
    public int getScrollY() {
        return scrollY;
    }
}
