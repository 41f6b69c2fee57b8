// Stand-in for the outside WeChat payment client (a billing service): no WeChat app is installed, so a
// request is only recorded and never answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean sendReq(PayReq req) {
                lastReq = req;
                return false;
            }
        };
    }

    /** The request last sent (for tests). */
    public static PayReq lastReqForTest() {
        return lastReq;
    }
}
