/*
 * Sets and reads a View's minimum height as an AutoAttr-based layout attribute. generate turns a
 * pixel value and a base selector into an instance, execute writes a value through
 * setMinimumHeight, and getMinHeight reads the current minimum back. The constant 32768 from
 * attrVal is the same one generate places in the baseWidth or baseHeight slot.
 */
package com.belrivex.ibashop.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr
{


    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight)
    {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal()
    {
        return 32768;
    }

    @Override
    protected boolean defaultBaseWidth()
    {
        // Answers false here, while MinWidthAttr answers true for the same hook.
        return false;
    }

    @Override
    protected void execute(View view, int val)
    {
        // Any exception from setMinimumHeight is caught and discarded, so execute never propagates
        // it.
        try{
            view.setMinimumHeight(val);
        }catch (Exception e){

        }

    }

    public static MinHeightAttr generate(int pxVal, int baseEnum)
    {
        MinHeightAttr heightAttr = null;
        // Selector 1 gives (32768, 0), 2 gives (0, 32768) and 3 gives (0, 0). Any other value,
        // e.g. 4, falls to default and returns null, so callers must check the result.
        switch (baseEnum)
        {
            case 1:
                heightAttr = new MinHeightAttr(pxVal, 32768, 0);
                break;
            case 2:
                heightAttr = new MinHeightAttr(pxVal, 0, 32768);

                break;
            case 3:
                heightAttr = new MinHeightAttr(pxVal, 0, 0);
                break;
            default:
                break;
        }
        return heightAttr;

    }

    public static int getMinHeight(View view){
        int minHeight = 0;
        // getMinimumHeight is public only from JELLY_BEAN (API 16), so earlier levels read the
        // field through reflection.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            minHeight = view.getMinimumHeight();
        } else {
            try {
                // mMinHeight is a private field declared in View itself
                Field mMinHeight = View.class.getDeclaredField("mMinHeight");
                mMinHeight.setAccessible(true);
                // The cast unboxes the Integer that Field.get returns. Any failure in lookup,
                // access or cast is swallowed, and the method then returns 0.
                minHeight = (int) mMinHeight.get(view);
            } catch (Exception e) {
                //ignore
            }
        }
        return minHeight;
    }

}
