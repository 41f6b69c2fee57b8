/*
 * Runnable that is handed a service call through setters: the service and action names, a request
 * id, JSON args, a Handler and a WebView.
 */
package com.sec.shop.plugin.server;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

public interface AsynServiceHandler extends Runnable {

	public abstract void setService(String service);

	public abstract void setAction(String action);

	public abstract void setRequestID(String callbackId);

	public abstract void setArgs(JSONObject args);

	public abstract void setMessageHandler(Handler mHandler);

	public abstract void setWebView(WebView mWebView);

}
