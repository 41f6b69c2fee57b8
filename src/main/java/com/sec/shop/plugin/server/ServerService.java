/*
 * Runs a socket server on the loopback interface as a bound Android service. onBind takes a port
 * from ShellCommands, starts a MainServerThread and returns a ServerBinder that stops, starts or
 * restarts that thread and issues tokens. The thread and its ServerSocket live in static fields:
 * startServer creates a thread only while serverThread is null, and stopThread clears it so a new
 * start can follow. Each accepted connection goes to a new HttpRequestHandlerImp, which is given
 * the token current at accept time. Status changes reach the user as toasts through mHandler.
 */
package com.sec.shop.plugin.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.UUID;

public class ServerService extends Service {
	private static final int DEFAULT_MAX_CLIENT = 10;
	public final static int DEFAULT_PORT = 8080;
	private final static int MESSAGE_START_SERVER = 0x101;
	private final static int MESSAGE_STOP_SERVER = 0x102;
	private final static int MESSAGE_RESTART_SERVER = 0x103;
	private final static int MESSAGE_ERROR = 0x104;
	private static final String TAG = ServerService.class.getSimpleName();
	/**
	 * 指定可用端口的extras key
	 */
	public final static String EXTRAS_SERVER_PORT = "server_port";
	/**
	 * Time in milliseconds of the latest getToken call, set together with the new token.
	 */
	public static long start;
	private int mPort;
	/**
	 * Static, so shared across service instances; startServer only creates a thread while this is
	 * null, and stopThread or a failed bind resets it.
	 */
	private static MainServerThread serverThread;

	// 显示服务状态的handler
	private Handler mHandler;
	private static ServerSocket serverSocket;
	/**
	 * Latest token from getToken, handed to each request handler when its connection is accepted.
	 */
	private String token;

	public static abstract class ServerBinder extends Binder {
		public abstract void stopServer();

		public abstract void startServer();

		public abstract void restartServer();

		public abstract int getServerPort();

		public abstract String getToken();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind");
		// getAvailablePort returns ShellCommands' fixed default, so mPort is 8080.
		mPort = ShellCommands.getAvailablePort();
		startServer(mPort);
		// Android runs onCreate before onBind, so mHandler already exists when these binder
		// methods post to it.
		return new ServerBinder() {

			@Override
			public void stopServer() {
				if (serverThread != null) {
					serverThread.stopThread();
					mHandler.sendEmptyMessage(MESSAGE_STOP_SERVER);
				}
			}

			@Override
			public void startServer() {
				ServerService.this.startServer(mPort);
				mHandler.sendEmptyMessage(MESSAGE_START_SERVER);
			}

			@Override
			public void restartServer() {
				if (serverThread != null) {
					serverThread.stopThread();
				}
				ServerService.this.startServer(mPort);
				mHandler.sendEmptyMessage(MESSAGE_RESTART_SERVER);
			}

			@Override
			public int getServerPort() {
				return mPort;
			}

			@Override
			public String getToken() {
				// Every call replaces the token, so connections accepted after this call are given
				// the new value.
				token = UUID.randomUUID().toString();
				Log.d("sys", "request uuid");
				start = System.currentTimeMillis();
				return token;
			}
		};

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "start server");
		// Created without a Looper argument, so it uses the thread running onCreate, the service's
		// main thread, where toasts can be shown.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String toastMsg = null;
				switch (msg.what) {
				case MESSAGE_START_SERVER:
					toastMsg = "启动服务";
					break;
				case MESSAGE_STOP_SERVER:
					toastMsg = "停止服务";
					break;
				case MESSAGE_RESTART_SERVER:
					toastMsg = "重启服务";
					break;
				case MESSAGE_ERROR:
					// Error messages carry their text in obj; any other message code leaves
					// toastMsg null and shows nothing.
					toastMsg = msg.obj.toString();
					break;
				}
				if (toastMsg != null) {
					Toast.makeText(ServerService.this.getApplicationContext(),
							toastMsg, Toast.LENGTH_SHORT).show();
				}
			};
		};
	}

	@Override
	public void onDestroy() {
		// Stopping the thread closes the shared ServerSocket, which ends the blocked accept.
		if (serverThread != null) {
			serverThread.stopThread();
		}
		super.onDestroy();
		Log.i(TAG, "serverService destroy");
	}

	// 启动服务器线程
	private boolean startServer(int port) {
		// While a thread exists this does nothing and returns false, so stopThread must clear
		// serverThread first, as restartServer does.
		if (serverThread == null) {
			serverThread = new MainServerThread(port);
			serverThread.start();
			Log.i(TAG, "ServerThread create and start port:" + port);
			return true;
		} else {
			Log.i(TAG, "ServerThread is not null then not start");
			return false;
		}
	}

	/** 接收客户端网络socket请求的线程 */
	private class MainServerThread extends Thread {

		/**
		 * volatile because stopThread runs on a different thread from the accept loop that reads
		 * it.
		 */
		private volatile boolean mRun = true;
		private int id = 0;
		private int mPort;

		public MainServerThread(int port) {
			super("WebServer");
			mPort = port;
		}

		/**
		 * Guarded by mRun, so repeated calls do nothing; closing serverSocket makes accept throw
		 * SocketException, and the loop then returns.
		 */
		public synchronized void stopThread() {
			if (mRun && serverThread != null) {
				mRun = false;
				serverThread = null;
				try {
					if (serverSocket != null)
						serverSocket.close();
				} catch (IOException e) {
					Log.e(TAG, "Error close serverSocket", e);
					e.printStackTrace();
				}
			}
		}

		@Override
		public void run() {
			Log.i(TAG, "serverThread running");
			try {
				// Backlog is DEFAULT_MAX_CLIENT (10) and only loopback connections are accepted.
				// On failure the thread exits and clears serverThread, so a later startServer
				// can try again.
				serverSocket = new ServerSocket(mPort, DEFAULT_MAX_CLIENT,
						InetAddress.getLoopbackAddress());
			} catch (IOException e1) {
				Log.e(TAG, "Error create serverSocket on port 8080", e1);
				e1.printStackTrace();
				if (serverThread == this)
					serverThread = null;
				return;
			}

			// Leaving through mRun alone happens only when mRun turns false after accept has
			// returned a socket; a closed socket leaves through the SocketException branch
			// instead.
			while (mRun) {
				try {

					Socket socket = serverSocket.accept();
					Log.i(TAG, "accept client:"
							+ socket.getInetAddress().getHostName());
					// 每个请求交给一个新线程处理
					try {
						HttpRequestHandler requestHandler = new HttpRequestHandlerImp();
						requestHandler.setSocket(socket);
						requestHandler.setToken(ServerService.this.token);
						Thread thread = new Thread(requestHandler, "Request"
								+ (id++));
						thread.start();
					} catch (Exception e) {
						e.printStackTrace();
						sendMessage("exception:" + e.getMessage());
					}

				} catch (SocketException e) {
					Log.w(TAG, "ServerSocket close");
					return;
				} catch (IOException e) {
					// Other accept failures end the thread and report through a toast, but
					// serverThread stays set, so startServer creates no new thread until
					// stopThread runs.
					Log.e(TAG, "Error accept client", e);
					sendMessage("Error accept client");
					e.printStackTrace();
					return;
				}
			}

			// Reports the stop to the user; it is sent from this worker thread and handled on
			// mHandler's thread.
			Message msg = Message.obtain();
			msg.what = MESSAGE_ERROR;
			msg.obj = "Socket Service closed";
			mHandler.sendMessage(msg);

		}

	}

	/**
	 * Posts text as a MESSAGE_ERROR so that handleMessage shows it as a toast on mHandler's
	 * thread.
	 */
	private void sendMessage(String text) {
		Message msg = Message.obtain();
		msg.what = MESSAGE_ERROR;
		msg.obj = text;
		mHandler.sendMessage(msg);
	}

}
