/*
 * Sets and reads a View's minimum width as an AutoAttr-based layout attribute, with 8192 as its
 * constant. generate maps a base selector to an instance, and execute calls setMinimumWidth.
 * getMinWidth reads the current minimum through the public getter on JELLY_BEAN and later, or
 * through reflection before that.
 */
package com.belrivex.ibashop.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinWidthAttr extends AutoAttr
{


    public MinWidthAttr(int pxVal, int baseWidth, int baseHeight)
    {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal()
    {
        return 8192;
    }

    @Override
    protected boolean defaultBaseWidth()
    {
        // Answers true where the minimum-height attribute answers false.
        return true;
    }

    @Override
    protected void execute(View view, int val)
    {
        // This call has no try/catch, so an exception from setMinimumWidth reaches the caller.
        view.setMinimumWidth(val);
    }


    public static int getMinWidth(View view){
        int minWidth = 0;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            minWidth = view.getMinimumWidth();
        } else {
            try {
                // mMinWidth is a private field declared in View itself
                Field mMinWidth = View.class.getDeclaredField("mMinWidth");
                mMinWidth.setAccessible(true);
                // If the field lookup or read throws, the exception is ignored and 0 is returned.
                minWidth = (int) mMinWidth.get(view);
            } catch (Exception e) {
                //ignore
            }
        }
        return minWidth;
    }

    public static MinWidthAttr generate(int pxVal, int baseEnum)
    {
        MinWidthAttr widthAttr = null;
        // Selector 1 gives (8192, 0), 2 gives (0, 8192) and 3 gives (0, 0). Anything else returns
        // null.
        switch (baseEnum)
        {
            case 1:
                widthAttr = new MinWidthAttr(pxVal, 8192, 0);
                break;
            case 2:
                widthAttr = new MinWidthAttr(pxVal, 0, 8192);

                break;
            case 3:
                widthAttr = new MinWidthAttr(pxVal, 0, 0);
                break;
            default:
                break;
        }
        return widthAttr;

    }

}
