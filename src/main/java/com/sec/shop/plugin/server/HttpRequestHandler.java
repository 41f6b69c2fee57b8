/*
 * Runnable that ServerService creates for each accepted connection; it is given the socket, a
 * server name and a token, and has doGet, doPost and verifyRequest as steps.
 */
package com.sec.shop.plugin.server;

import java.net.Socket;

public interface HttpRequestHandler extends Runnable {

	public abstract void setSocket(Socket socket);

	public abstract void setServerName(String string);

	public abstract void doGet() throws Exception;

	public abstract void doPost() throws Exception;

	void setToken(String token);

	public abstract boolean verifyRequest(String request);

}
