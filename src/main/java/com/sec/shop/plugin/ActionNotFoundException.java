/*
 * Checked throwable that a plugin's exec raises for an unknown action. getMessage builds its text
 * from the stored service and action names.
 */
package com.sec.shop.plugin;

public class ActionNotFoundException extends Throwable {

	private static final long serialVersionUID = 1L;

	private String serviceName;

	private String actionName;

	public ActionNotFoundException(String serviceName, String actionName) {
		this.serviceName = serviceName;
		this.actionName = actionName;
	}

	@Override
	public String getMessage() {
		return serviceName + " 中的  " + actionName + " action未找到 ,请检查serviceName是否支持";
	}

}
