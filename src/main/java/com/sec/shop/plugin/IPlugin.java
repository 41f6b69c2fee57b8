/*
 * Contract for a plugin: exec runs one named action with JSON args or throws
 * ActionNotFoundException, and setContext supplies the Activity. The remaining callbacks mirror
 * Activity lifecycle and result events.
 */
package com.sec.shop.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public interface IPlugin {
	/**
	 * Key names for the service, action and argument fields of a plugin call.
	 */
	public final static String SERVICE = "service";
	public final static String ACTION = "action";
	public final static String ARGS = "args";

	public abstract PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException;

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	void setContext(Activity context);

	public void onRestart();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onSaveInstanceState(Bundle outState);

	void onCreate(Bundle savedInstanceState);
}
