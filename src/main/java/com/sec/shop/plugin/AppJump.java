/*
 * Routes "AppJump" actions to private handlers, and each handled action returns an empty result.
 * jumpToUser and jumpToHome write static fields of Declare, which all code reading Declare shares.
 */
package com.sec.shop.plugin;

import com.sec.shop.constant.Declare;

import org.json.JSONObject;

public class AppJump extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("jumpToBack".equals(action)) {
			result = jumpToBack(args);
		} else if ("jumpToWebLink".equals(action)) {
			result = jumpToWebLink(args);
		} else if ("jumpToHome".equals(action)) {
			result = jumpToHome();
		} else if ("jumpToUser".equals(action)) {
			result = jumpToUser();
		} else {
			throw new ActionNotFoundException("AppJump", action);
		}
		return result;
	}

	/**
	 * Sets TAB to 3 and also raises RELOAD; jumpToHome sets TAB to 0 and leaves RELOAD as it was.
	 */
	private PluginResult jumpToUser() {
		Declare.TAB = 3;
		Declare.RELOAD = true;
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult jumpToHome() {
		Declare.TAB = 0;
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult jumpToWebLink(JSONObject args) {
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult jumpToBack(JSONObject args) {
		return PluginResult.newEmptyPluginResult();
	}

}
