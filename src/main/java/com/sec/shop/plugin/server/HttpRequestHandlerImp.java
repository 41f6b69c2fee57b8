/*
 * Serves one page request on a socket. run reads the request line, headers and body, answers
 * OPTIONS itself, and routes POST to doPost and everything else to doGet. Both hand service,
 * action, args and callbackId to answer, which checks the token, runs the plugin on the main
 * looper and waits on a latch before writing JSON back. The socket is closed in every case.
 */
package com.sec.shop.plugin.server;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sec.shop.plugin.IPlugin;
import com.sec.shop.plugin.PluginManager;
import com.sec.shop.plugin.PluginResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One HTTP request from the page. GET: /?token=&service=&action=&args=<url-encoded JSON>&callbackId=;
 * POST: token in the query, body {"service","action","args","callbackId"}. The plugin runs on the
 * main thread and its PluginResult is the JSON answer.
 */
public class HttpRequestHandlerImp implements HttpRequestHandler {
	private static final String TAG = HttpRequestHandlerImp.class.getSimpleName();
	/** 插件在主线程上最长的执行时间(秒) */
	private static final int EXEC_TIMEOUT = 10;

	private Socket socket;
	private String token;
	private String serverName;
	private Uri uri;
	private String body;

	@Override
	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void setServerName(String string) {
		serverName = string;
	}

	@Override
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * request is the token the page sent.
	 */
	@Override
	public boolean verifyRequest(String request) {
		// A null token from the page fails; if setToken was never called, request.equals(null) is
		// false, so every request is refused.
		return request != null && request.equals(token);
	}

	@Override
	public void run() {
		try {
			InputStream in = socket.getInputStream();
			String[] requestLine = readLine(in).split(" ");
			// Only the path and query of the target are used; the fixed host just lets Uri parse
			// it, so /?token=t&service=App gives the query parameter token=t.
			uri = Uri.parse("http://127.0.0.1" + requestLine[1]);
			int length = 0;
			String header;
			// Headers end at the first empty line; only Content-Length is used, and without it the
			// body is read as empty.
			while ((header = readLine(in)).length() > 0) {
				int colon = header.indexOf(':');
				if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
					length = Integer.parseInt(header.substring(colon + 1).trim());
				}
			}
			byte[] bytes = new byte[length];
			// read may return fewer bytes than asked, so the loop repeats until length bytes
			// arrive or the stream ends early, which leaves zero bytes at the end.
			for (int n = 0; n < length; ) {
				int r = in.read(bytes, n, length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			body = new String(bytes, "UTF-8");
			// OPTIONS is the browser preflight for cross-origin calls; it gets 204 with the CORS
			// headers and no body.
			if ("OPTIONS".equals(requestLine[0])) {
				write(204, null);
			} else if ("POST".equals(requestLine[0])) {
				doPost();
			} else {
				doGet();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error handle request", e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doGet() throws Exception {
		String args = uri.getQueryParameter(IPlugin.ARGS);
		answer(uri.getQueryParameter(IPlugin.SERVICE), uri.getQueryParameter(IPlugin.ACTION),
				new JSONObject(args == null ? "{}" : args), uri.getQueryParameter("callbackId"));
	}

	@Override
	public void doPost() throws Exception {
		JSONObject json = new JSONObject(body);
		// optJSONObject gives null for missing or non-object args, which is replaced by an empty
		// object; callbackId defaults to null, so toJSON writes no callbackId key.
		JSONObject args = json.optJSONObject(IPlugin.ARGS);
		answer(json.optString(IPlugin.SERVICE), json.optString(IPlugin.ACTION),
				args == null ? new JSONObject() : args, json.optString("callbackId", null));
	}

	/**
	 * Checks the token, runs service.action on the main thread and writes its result; any
	 * Throwable (the not-found exceptions are not Exceptions) becomes an error answer.
	 */
	private void answer(final String service, final String action, final JSONObject args,
			String callbackId) throws Exception {
		if (!verifyRequest(uri.getQueryParameter("token"))) {
			write(403, PluginResult.error("token无效").toJSON(callbackId));
			return;
		}
		// A one-slot array lets the main-thread Runnable hand its result back to this worker
		// thread; countDown before await orders the write before the read.
		final PluginResult[] result = new PluginResult[1];
		final CountDownLatch latch = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = PluginManager.getPlugin(service).exec(action, args);
				} catch (Throwable e) {
					Log.e(TAG, service + "." + action, e);
					result[0] = PluginResult.error(e.getMessage());
				}
				latch.countDown();
			}
		});
		// After 10 seconds the wait gives up with a timeout error; the plugin may still finish
		// later, but its result is then dropped.
		PluginResult r = latch.await(EXEC_TIMEOUT, TimeUnit.SECONDS) ? result[0]
				: PluginResult.error(service + "." + action + " 执行超时");
		write(200, r.toJSON(callbackId));
	}

	private void write(int code, String json) throws IOException {
		// Any code other than 200 or 204 is labelled Forbidden; the CORS headers let pages from
		// any origin call this server.
		StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code)
				.append(code == 200 ? " OK" : code == 204 ? " No Content" : " Forbidden")
				.append("\r\nAccess-Control-Allow-Origin: *")
				.append("\r\nAccess-Control-Allow-Methods: GET, POST, OPTIONS")
				.append("\r\nAccess-Control-Allow-Headers: Content-Type")
				.append("\r\nConnection: close\r\n");
		if (serverName != null) {
			head.append("Server: ").append(serverName).append("\r\n");
		}
		byte[] bytes = json == null ? new byte[0] : json.getBytes("UTF-8");
		if (json != null) {
			head.append("Content-Type: application/json; charset=utf-8\r\nContent-Length: ")
					.append(bytes.length).append("\r\n");
		}
		OutputStream out = socket.getOutputStream();
		out.write(head.append("\r\n").toString().getBytes("UTF-8"));
		out.write(bytes);
		out.flush();
	}

	/**
	 * A header line up to CRLF, without it.
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		// Reads up to LF and drops every CR, so both CRLF and a bare LF end a line; at the end of
		// the stream the partial line is returned.
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString("UTF-8");
	}

}
