/*
 * A view that draws one of three states in a single colour. It shows a spinning arc while loading,
 * a circle with a check mark on success and a circle with a cross on failure. Calling a load
 * method changes the state and asks for a redraw; onDraw picks the drawing from that state.
 */
package com.sec.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付状态：加载中画旋转的圆弧，成功画对勾，失败画叉
 */
public class CustomPayStatusView extends View {
    private PayStatusEnum status = PayStatusEnum.Loading;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public CustomPayStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp, for example 8 pixels at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void loadLoading() {
        setStatus(PayStatusEnum.Loading);
    }

    public void loadSuccess() {
        setStatus(PayStatusEnum.LoadSuccess);
    }

    public void loadFailure() {
        setStatus(PayStatusEnum.LoadFailure);
    }

    private void setStatus(PayStatusEnum status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is pulled in by one stroke width so the thick outline stays inside the view.
        // A 100 by 100 view at density 2 gets r = 50 - 8 = 42.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        switch (status) {
            case Loading:
                paint.setColor(Color.rgb(0x00, 0x6f, 0xa5));
                // The start angle moves 0.36 degrees per millisecond, one full turn each second.
                // At 500 ms into a second the 270 degree arc starts at 180 degrees.
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
                // Redrawing from inside onDraw keeps the arc moving each frame until the state
                // leaves Loading.
                invalidate();
                break;
            case LoadSuccess:
                paint.setColor(Color.rgb(0x00, 0xb0, 0x9b));
                canvas.drawCircle(cx, cy, r, paint);
                path.reset();
                // The check runs from the left middle down to just left of centre, then up to the
                // right. For r 42 that is (cx-21, cy), (cx-5.25, cy+14), (cx+21, cy-14).
                path.moveTo(cx - r / 2, cy);
                path.lineTo(cx - r / 8, cy + r / 3);
                path.lineTo(cx + r / 2, cy - r / 3);
                canvas.drawPath(path, paint);
                break;
            case LoadFailure:
                paint.setColor(Color.rgb(0xfa, 0x42, 0x51));
                canvas.drawCircle(cx, cy, r, paint);
                // The two diagonals span a third of the radius each way from the centre, crossing
                // at its middle.
                canvas.drawLine(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, paint);
                canvas.drawLine(cx + r / 3, cy - r / 3, cx - r / 3, cy + r / 3, paint);
                break;
        }
    }
}
