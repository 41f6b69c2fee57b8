/*
 * Handles "makeText" by showing a short Android toast on the application context. Every handled
 * call answers with an empty result.
 */
package com.sec.shop.plugin;

import android.text.TextUtils;

import com.sec.shop.base.MyApplication;

import org.json.JSONObject;

public class Toast extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult result = null;
		if ("makeText".equals(action)) {
			result = makeText(args);
		} else {
			throw new ActionNotFoundException("Toast", action);
		}
		return result;
	}

	private PluginResult makeText(JSONObject args) {
		String text = args.optString("text");
		// Empty text, and the one fixed message compared here, show no toast.
		if (!TextUtils.isEmpty(text) && !"正确执行".equals(text)) {
			android.widget.Toast.makeText(MyApplication.getContext(), text,
					android.widget.Toast.LENGTH_SHORT).show();
		}
		return PluginResult.newEmptyPluginResult();
	}

}
