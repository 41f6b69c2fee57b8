/*
 * Exposes the context's page parameter through "getParam" and passes a tracking id to the context
 * through "sendParams". Other actions throw ActionNotFoundException naming "PageQuery".
 */
package com.sec.shop.plugin;

import org.json.JSONObject;

public class PageQuery extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("getParam".equals(action)) {
			result = getParam(args);
		} else if ("sendParams".equals(action)) {
			result = sendParams(args);
		} else {
			throw new ActionNotFoundException("PageQuery", action);
		}
		return result;
	}

	private PluginResult sendParams(JSONObject args) {
		// trackId is read from the nested "params" object, not from args itself.
		JSONObject params = args.optJSONObject("params");

		String trackId = params.optString("trackId");
		context.sendParams(trackId);
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult getParam(JSONObject args) {
		return new PluginResult(context.getParam());
	}

}
