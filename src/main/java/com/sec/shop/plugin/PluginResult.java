package com.sec.shop.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a plugin call, written to the page as
 * {"status":0,"message":"正确执行","data":...}; an error has status -1 and its message.
 */
public class PluginResult {

	private int status;
	private String message;
	private Object data;

	private PluginResult(int status, String message, Object data) {
		this.status = status;
		this.message = message;
		this.data = data;
	}

	public PluginResult(boolean data) {
		this(0, "正确执行", data);
	}

	public PluginResult(String data) {
		this(0, "正确执行", data);
	}

	public static PluginResult newEmptyPluginResult() {
		// Use JSONObject.NULL, not Java null, so the data key is still written; put with null
		// would remove it.
		return new PluginResult(0, "正确执行", JSONObject.NULL);
	}

	public static PluginResult error(String message) {
		return new PluginResult(-1, message, JSONObject.NULL);
	}

	/**
	 * callbackId is echoed when the request gave one.
	 */
	public String toJSON(String callbackId) {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status);
			json.put("message", message);
			json.put("data", data);
			// A null callbackId removes the key, so the answer has no callbackId when the request
			// gave none.
			json.put("callbackId", callbackId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
