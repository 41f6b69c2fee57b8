/*
 * Answers "getChannelID" with the constant string "2" whatever args holds. Other actions throw
 * ActionNotFoundException naming "Channel".
 */
package com.sec.shop.plugin;

import org.json.JSONObject;

public class Channel extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("getChannelID".equals(action)) {
			result = getChannelID(args);
		} else {
			throw new ActionNotFoundException("Channel", action);
		}
		return result;
	}

	private PluginResult getChannelID(JSONObject args) {
		return new PluginResult("2");
	}

}
