/*
 * Accepts only "weixinShare", answering with an empty result whatever args holds. Any other action
 * throws ActionNotFoundException naming "AppShare".
 */
package com.sec.shop.plugin;

import org.json.JSONObject;

public class AppShare extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("weixinShare".equals(action)) {
			result = weixinShare(args);
		} else {
			throw new ActionNotFoundException("AppShare", action);
		}
		return result;
	}

	private PluginResult weixinShare(JSONObject args) {
		return PluginResult.newEmptyPluginResult();
	}

}
