/*
 * Checked throwable for a plugin name that was not found; its message names the plugin and asks
 * for plugins.xml to be checked.
 */
package com.sec.shop.plugin;

public class PluginNotFoundException extends Throwable {

	private static final long serialVersionUID = 1L;

	private String pluginName;

	public PluginNotFoundException(String pluginName) {
		this.pluginName = pluginName;
	}

	@Override
	public String getMessage() {
		return "Plugin " + pluginName + "未找到,请检查plugins.xml是否配置";
	}

}
