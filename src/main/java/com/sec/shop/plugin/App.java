/*
 * Maps an action name sent to the "App" plugin to a private handler and returns that handler's
 * PluginResult. Any name that matches no branch throws ActionNotFoundException carrying "App" and
 * the name. Only goBack and setTitle call the shared context; the other handlers build their
 * result locally.
 */
package com.sec.shop.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("setTitle".equals(action)) {
			result = setTitle(args);
		} else if ("isApp".equals(action)) {
			result = isApp();
		} else if ("isApp".equals(action)) {
			result = isApp();
		} else if ("setTopBarHidden".equals(action)) {
			result = setTopBarHidden();
		} else if ("setBottomBarHidden".equals(action)) {
			result = setBottomBarHidden();
		} else if ("getDeviceInfo".equals(action)) {
			result = getDeviceInfo();
		} else if ("hasWeixinApp".equals(action)) {
			result = hasWeixinApp();
		} else if ("goBack".equals(action)) {
			result = goBack();
		} else {
			// Every unmatched name ends here instead of producing a result, including a null
			// action, since the comparisons are written as "literal".equals(action).
			throw new ActionNotFoundException("App", action);
		}

		return result;
	}

	private PluginResult goBack() {
		context.goBack();
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult setTopBarHidden() {
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult setBottomBarHidden() {
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult getDeviceInfo() {
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult hasWeixinApp() {
		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult setTitle(JSONObject args) {
		// A missing "title" throws JSONException, which is only logged, so context.setTitle is
		// skipped but an empty result is still returned.
		try {
			String title = args.getString("title");
			context.setTitle(title);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return PluginResult.newEmptyPluginResult();
	}

	private PluginResult isApp() {
		// Always answers true, wrapped in a result.
		return new PluginResult(true);
	}

}
