/*
 * Counts down on a TextView, writing the remaining whole seconds into it on each tick; at the end
 * it re-enables the view, resets the text and calls the listener if one was set through
 * setSendCodeListener.
 */
package com.sec.shop.ui.View;

import android.os.CountDownTimer;
import android.widget.TextView;

public class Countdown extends CountDownTimer {
    private TextView tv = null;
    private onSendCodeOverListener listener = null;

    /**
     * 发送验证码倒数时间
     *
     * @param millisInFuture    倒数的时间间隔
     * @param countDownInterval 渲染时间
     * @param tv                textview
     */
    public Countdown(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division is on an int, so the remainder is dropped: 59,400 ms left shows 59.
        int seconds = (int) millisUntilFinished / 1000;
        tv.setText("重新发送（" + seconds + "秒)");
    }

    @Override
    public void onFinish() {
        tv.setEnabled(true);
        // The text is set the same either way; only the callback depends on a listener being set.
        if (listener != null) {
            tv.setText("重新发送");
            listener.onResult();
        } else
            tv.setText("重新发送");
    }

    /**
     * 到时间后的回调
     *
     * @param listener 回调
     */
    public void setSendCodeListener(onSendCodeOverListener listener) {
        this.listener = listener;
    }

    interface onSendCodeOverListener {
        void onResult();
    }

}
