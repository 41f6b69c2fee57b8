/*
 * Wraps a progress dialog builder. Each time it is shown it builds a fresh dialog from the
 * builder's current message, and dismissing closes the dialog shown last.
 */
package com.sec.shop.widget;

import android.content.Context;

import com.sec.shop.ui.html.view.CustomProgressBarDialog_1;

/**
 * 加载中对话框
 */
public class LoadingDialog {
    private CustomProgressBarDialog_1.Builder builder;
    private CustomProgressBarDialog_1 dialog;

    public LoadingDialog(Context context) {
        builder = new CustomProgressBarDialog_1.Builder(context);
    }

    /**
     * 下次showDialog时显示
     */
    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void showDialog() {
        // A new dialog replaces the stored one on each call, so dissmissDialog then reaches only
        // this latest dialog.
        dialog = builder.create();
        dialog.show();
    }

    public void dissmissDialog() {
        // Safe to call before any showDialog, since nothing has been created to dismiss yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
