/*
 * Starts a payment by handing a JSON object taken from args to the context and returning the
 * context's result as is. "aliPay" reads the key "params" and "wxPay" reads the key "paymsg".
 */
package com.sec.shop.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("wxPay".equals(action)) {
			result = wxPay(args);
		} else if ("aliPay".equals(action)) {
			result = aliPay(args);
		} else {
			throw new ActionNotFoundException("Pay", action);
		}
		return result;
	}

	private PluginResult aliPay(JSONObject args) {
		JSONObject params = new JSONObject();
		try {
			// If the key is absent, the exception is only logged and the empty object created
			// above is kept, so the context call still happens; wxPay behaves the same way.
			params = args.getJSONObject("params");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return context.aliPay(params);
	}

	private PluginResult wxPay(JSONObject args) {
		JSONObject paymsg = new JSONObject();
		try {
			paymsg = args.getJSONObject("paymsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return context.wxPay(paymsg);
	}

}
