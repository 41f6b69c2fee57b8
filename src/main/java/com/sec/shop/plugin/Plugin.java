package com.sec.shop.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sec.shop.ui.html.DroidHtmlActivity;

/**
 * Base of the plugins: context is the page host that runs the call. The lifecycle members do
 * nothing unless a plugin needs them.
 */
public abstract class Plugin implements IPlugin {

	protected DroidHtmlActivity context;

	@Override
	public void setContext(Activity context) {
		// Null passes this cast, as when no host is set. Any Activity other than DroidHtmlActivity
		// throws ClassCastException.
		this.context = (DroidHtmlActivity) context;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

}
