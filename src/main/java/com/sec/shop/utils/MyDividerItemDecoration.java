/*
 * Draws a filled horizontal line of a given thickness and colour under each item of a
 * RecyclerView. getItemOffsets reserves that many pixels below every item, and onDraw paints into
 * that reserved gap for each child on screen.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int size;
    private Paint paint = new Paint();

    /**
     * @param orientation 只画横线：每项下方一条
     * @param heightPx    线宽（像素）
     */
    public MyDividerItemDecoration(Context context, int orientation, int heightPx, int color) {
        this.size = heightPx;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so items stay flush on the other three sides.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin. For example, a child ending at 120
            // with margin 0 and size 2 gets a bar from 120 to 122.
            int top = child.getBottom() + params.bottomMargin;
            // The bar spans the padded width of the list, not the child's own width.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
        }
    }
}
