/*
 * Starts payments from an order reply. Ali_Pay extracts the order string, runs the payment SDK on
 * a worker thread and posts the result to the caller's Handler. Wx_Pay builds a pay request from
 * JSON fields and sends it through the WeChat API.
 */
package com.sec.shop.eventBus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sec.shop.utils.ToastFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝、微信支付
 */
public class GoPay {
    private Activity activity;
    private Handler handler;

    public GoPay(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 在子线程调起支付宝，结果以 what=1, obj=结果串 发给handler
     *
     * @param respBody 订单串，或带orderInfo字段的JSON
     */
    public void Ali_Pay(String respBody) {
        final String orderInfo = getOrderInfo(respBody);
        // PayTask.pay blocks until the user finishes, so it stays off the main thread; the Handler
        // brings the result back to its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * @param respBody 含appid, partnerid, prepayid, package, noncestr, timestamp, sign的JSON
     */
    public void Wx_Pay(String respBody) {
        try {
            JSONObject json = new JSONObject(respBody);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            if (!api.sendReq(req)) {
                ToastFactory.showShort(activity.getApplicationContext(), "微信支付不可用");
            }
        } catch (JSONException e) {
            // A missing key throws JSONException, so no request is sent and the user sees nothing.
            e.printStackTrace();
        }
    }

    private String getOrderInfo(String respBody) {
        try {
            JSONObject json = new JSONObject(respBody);
            // A JSON reply without orderInfo falls back to the whole text, as the non-JSON case
            // below does.
            return json.optString("orderInfo", respBody);
        } catch (JSONException e) {
            // 不是JSON时整段就是订单串
            return respBody;
        }
    }
}
