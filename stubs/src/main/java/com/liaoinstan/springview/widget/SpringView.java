// Stand-in for the outside "SpringView" pull container: a plain vertical container for its children.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {
    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
