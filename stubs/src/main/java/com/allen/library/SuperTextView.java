// Stand-in for the outside "SuperTextView" widget: a text row showing its label (android:text) on the
// left and an optional text on the right.
package com.allen.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private String rightString;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setRightString(String rightString) {
        this.rightString = rightString;
        invalidate();
        return this;
    }

    public String getRightString() {
        return rightString;
    }

    /** Draws the right-hand text in the label's paint, flush with the right padding. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rightString != null) {
            float x = getWidth() - getPaddingRight() - getPaint().measureText(rightString);
            canvas.drawText(rightString, x, getBaseline(), getPaint());
        }
    }
}
