// Stand-in for the outside WeChat payment client (a billing service): no WeChat app is installed, so a
// request never reaches it and is never answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean sendReq(PayReq req) {
                // This stub always returns false, whatever req holds. The WeChat SDK returns true
                // once the request reaches WeChat.
                return false;
            }
        };
    }
}
