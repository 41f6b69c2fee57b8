package com.sec.shop.plugin;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.sec.shop.R;
import com.sec.shop.base.MyApplication;
import com.sec.shop.ui.html.DroidHtmlActivity;

import org.xmlpull.v1.XmlPullParser;

/**
 * Finds a plugin by service name in res/xml/plugins.xml (<plugin name="App" value="class"/>).
 */
public class PluginManager {

	/**
	 * The page host now shown; DroidHtmlActivity sets it on resume and clears it on destroy.
	 */
	public static DroidHtmlActivity host;

	/**
	 * A new plugin per call, given the current host.
	 */
	public static IPlugin getPlugin(String service) throws PluginNotFoundException {
		// plugins.xml is parsed again on every call, so each call gets a new instance and no
		// plugin state carries over between calls.
		try {
			XmlResourceParser xml = MyApplication.getContext().getResources()
					.getXml(R.xml.plugins);
			for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml
					.next()) {
				if (event == XmlPullParser.START_TAG && "plugin".equals(xml.getName())
						&& xml.getAttributeValue(null, "name").equals(service)) {
					// The class needs a public no-argument constructor. Any reflection failure is
					// logged and ends in PluginNotFoundException below.
					IPlugin plugin = (IPlugin) Class.forName(
							xml.getAttributeValue(null, "value")).newInstance();
					// host is null when no page is resumed, and the plugin then has a null
					// context.
					plugin.setContext(host);
					plugin.onCreate(null);
					return plugin;
				}
			}
		} catch (Exception e) {
			Log.e("PluginManager", "plugins.xml", e);
		}
		throw new PluginNotFoundException(service);
	}

}
