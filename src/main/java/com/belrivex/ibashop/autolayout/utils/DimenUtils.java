/*
 * Tests whether a resolved TypedValue is a dimension expressed in raw pixels.
 */
package com.belrivex.ibashop.autolayout.utils;

import android.util.TypedValue;

public class DimenUtils
{

    /**
     * Extracts the unit bits packed into TypedValue.data. For example, 10px yields COMPLEX_UNIT_PX
     * and 10dp yields COMPLEX_UNIT_DIP.
     */
    private static int getComplexUnit(int data)
    {
        return (data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK;
    }

    /**
     * Returns false for null, for non-dimension types, and for dimensions in any unit other than
     * px.
     */
    public static boolean isPxVal(TypedValue val)
    {
        return val != null && val.type == TypedValue.TYPE_DIMENSION && getComplexUnit(val.data) == TypedValue.COMPLEX_UNIT_PX;
    }
}
