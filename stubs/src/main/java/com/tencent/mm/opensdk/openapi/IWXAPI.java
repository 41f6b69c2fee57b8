// Stand-in for the outside WeChat payment client (a billing service): the API handle.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The WeChat SDK's sendReq takes any BaseReq, not only a PayReq.
 */
public interface IWXAPI {
    /** Returns whether the request reached the WeChat app. */
    boolean sendReq(PayReq req);
}
