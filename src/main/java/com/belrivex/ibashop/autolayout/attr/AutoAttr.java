/*
 * Abstract holder of a pixel value and a base width and height; subclasses supply an attribute
 * value, a boolean base choice, and how an int is applied to a View.
 */
package com.belrivex.ibashop.autolayout.attr;

import android.view.View;

/**
 * Base of the auto-scaled attributes.
 */
public abstract class AutoAttr
{
    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight)
    {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    protected abstract int attrVal();

    protected abstract boolean defaultBaseWidth();

    protected abstract void execute(View view, int val);
}
