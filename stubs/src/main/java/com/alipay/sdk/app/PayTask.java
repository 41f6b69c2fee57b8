// Stand-in for the outside Alipay payment client (a billing service): it answers "unpaid" unless a test
// asked for a paid answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Only tests call this. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Ignores showLoading and shows no payment screen, unlike the real client, which opens one and
     * blocks.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={}";
        }
        return "resultStatus={6001};result={};memo={未支付}";
    }
}
