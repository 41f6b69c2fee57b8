/*
 * Shell helpers for the local server: exec starts a process from a command line, and isPortUsed
 * scans netstat output for a port. getAvailablePort supplies the port that ServerService listens
 * on.
 */
package com.sec.shop.plugin.server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public final class ShellCommands {
	private static final String TAG = ShellCommands.class.getSimpleName();
	private static final int DEFAULT_PORT = 8080;
	final static String STATE_LISTEN = "LISTEN";
	final static String STATE_ESTABLISHED = "ESTABLISHED";
	final static String STATE_TIME_WAIT = "TIME_WAIT";
	final static String STATE_CLOSE_WAIT = "CLOSE_WAIT";
	final static String STATE_CLOSE = "CLOSE";

	/**
	 * Returns the started Process without waiting for it; the caller reads its output and must
	 * destroy it, as isPortUsed does in its finally block.
	 */
	public static Process exec(String commond) throws IOException {
		Runtime runtime = Runtime.getRuntime();
		Process process = runtime.exec(commond);
		return process;
	}

	/**
	 * 检测给定的端口是否已经使用
	 */
	public static boolean isPortUsed(int port) {
		String commond = "netstat -pan | grep " + port;
		InputStream in = null;
		Process process = null;
		try {
			process = exec(commond);
			in = process.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(in));
			String str = null;
			while ((str = bufferedReader.readLine()) != null) {// 遍历查找指定的端口值是否存在
				Log.d(TAG, str);
				// Expects at least five whitespace-separated columns; shorter lines are skipped.
				StringTokenizer tokenizer = new StringTokenizer(str);
				if (tokenizer.countTokens() < 5)
					continue;
				tokenizer.nextToken();// skip first token
				tokenizer.nextToken();
				tokenizer.nextToken();
				String localAddress = tokenizer.nextToken();
				String foreignAddress = tokenizer.nextToken();
				// A five-column line has no state token, so nextToken throws and state stays
				// ESTABLISHED; an address match on such a line then counts as used.
				String state = STATE_ESTABLISHED;
				try {
					state = tokenizer.nextToken();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String port_str = ":" + Integer.valueOf(port).toString();// int to str
				// A suffix match on ":port", so port 80 does not match 8080; only ESTABLISHED,
				// TIME_WAIT and LISTEN count as used.
				if ((foreignAddress.endsWith(port_str) || localAddress
						.endsWith(port_str))
						&& (STATE_ESTABLISHED.equals(state)
								|| STATE_TIME_WAIT.equals(state) || STATE_LISTEN
									.equals(state))) {
					return true;
				}

			}

		} catch (IOException e) {
			// A failure to start the process or read its output falls through to false, treating
			// the port as free.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return false;
	}

	/**
	 * 获得可用端口
	 */
	public static int getAvailablePort() {
		// Returns the fixed 8080 without calling isPortUsed.
		return DEFAULT_PORT;
	}
}
