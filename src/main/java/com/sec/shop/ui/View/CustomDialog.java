/*
 * A Dialog that applies the given theme and fills itself with the given layout resource when it is
 * constructed.
 */
package com.sec.shop.ui.View;

import android.app.Dialog;
import android.content.Context;

/**
 * 以layoutRes为内容的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        setContentView(layoutRes);
    }
}
