/*
 * Wraps a popup anchored to the bottom of the screen, with a sign-out button and a cancel button.
 * The caller builds it, may register a SignoutCallback, and calls show(). Sign-out runs the
 * callback if one is set and then closes the popup, while cancel only closes it.
 */
package com.sec.shop.ui.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sec.shop.R;

public class SignoutPopWindow {
    private View view;
    private PopupWindow popupWindow = null;
    private Context mContext;
    private SignoutCallback signoutCallback;

    public SignoutPopWindow(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.pop_window_signout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Being focusable, and having a background drawable, lets the back key and taps outside
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // An ARGB color: black at alpha 0x70, about 44% opaque.
        ColorDrawable dw = new ColorDrawable(0x70000000);
        //设置弹出的背景
        popupWindow.setBackgroundDrawable(dw);
        TextView tv_signout = view.findViewById(R.id.tv_signout);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signoutCallback != null)
                    signoutCallback.signout();
                // dismiss runs after the callback, so the popup is still showing while signout()
                // runs.
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSignoutListener(SignoutCallback mSignoutCallback) {
        signoutCallback = mSignoutCallback;
    }

    public void show() {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface SignoutCallback {
        void signout();
    }
}
