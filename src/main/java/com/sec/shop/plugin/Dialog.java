/*
 * Forwards "alert" and "checkConfirm", with their args unchanged, to the matching context method
 * and returns that method's result as is. Other actions throw ActionNotFoundException naming
 * "Dialog".
 */
package com.sec.shop.plugin;

import org.json.JSONObject;

public class Dialog extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("checkConfirm".equals(action)) {
			result = checkConfirm(args);
		} else if ("alert".equals(action)) {
			result = alert(args);
		} else {
			throw new ActionNotFoundException("Dialog", action);
		}
		return result;
	}

	private PluginResult alert(JSONObject args) {

		return context.alert(args);
	}

	private PluginResult checkConfirm(JSONObject args) {
		return context.checkConfirm(args);
	}

}
