/*
 * Sends JSON requests to the shop server through one shared Volley RequestQueue and turns the
 * replies into callback calls. Both request methods fill in a default server URL if none is set
 * and skip the call while an identical request is still pending. They then attach the same three
 * headers and a retry policy and queue the request. A reply is split into respHeader and respBody.
 * If the header carries needLogin true, the caller's Context, which must be a BaseActivity, opens
 * LoginActivity and the callback is not called; otherwise onSuccess gets both parts. Errors
 * release the pending key and call onFail with code 1.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.base.MyApplication;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互用到的类
 */
public class HttpImpl {
    /**
     * Created on the first request from the application context, then reused by every later
     * request.
     */
    private static RequestQueue requestQueue;
    /**
     * Copied from Declare.SERVER_URL when the class loads; the request methods read
     * Declare.SERVER_URL directly, not this field.
     */
    public static String ServerUrl = Declare.SERVER_URL;
    /**
     * Holds the concatenated keys of all requests still in flight. A key is appended before
     * queueing and removed in both the success and the error listener, so an identical call is
     * accepted again only after a reply or an error.
     */
    private static StringBuffer ajaxLock = new StringBuffer();

    /**
     * post 请求服务器的方法
     *
     * @param reqBody   请求请求报文主体
     * @param cmd       请求服务
     * @param _callback 请求的回调
     */
    public static void requestServerPost(final Context mContext, JSONObject reqBody, final String cmd, final RequestCallback _callback) {
        // The body sent is {"reqBody": reqBody}; a JSONException while wrapping is only printed.
        JSONObject header = new JSONObject();
        try {
            header.put("reqBody", reqBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When no server URL is configured, a default is stored into Declare.SERVER_URL before the
        // URL is built, so later calls see it too.
        if (Declare.IS_TEST_CONFIG) {
            if (TextUtils.isEmpty(Declare.SERVER_URL))
                Declare.SERVER_URL = "http://mobile.shop.example";
        } else {
            if (TextUtils.isEmpty(Declare.SERVER_URL))
                Declare.SERVER_URL = "http://mobile.shop.example";
        }
        LogUtils.d("入参--->" + Declare.SERVER_URL + cmd + header.toString());
        // The POST key depends only on cmd, so while one POST to a command is pending, any further
        // POST to it is dropped silently whatever its body. For example, cmd "/order" gives
        // "ajaxLock/orderPOSTajaxLock", which is matched by substring search.
        final String key = "ajaxLock" + cmd + "POST" + "ajaxLock";
        if (ajaxLock.indexOf(key) < 0) {
            ajaxLock.append(key);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Declare.SERVER_URL + cmd, header,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Removing the key releases the lock; the remaining keys are copied
                            // into a new StringBuffer rather than edited in place.
                            ajaxLock = new StringBuffer(ajaxLock.toString().replace(key, ""));
                            LogUtils.d("出参---> " + response.toString());
                            boolean needLogin = false;
                            // optJSONObject yields null when the key is absent or its value is not
                            // an object, so either part may reach onSuccess as null.
                            JSONObject respHeader = response.optJSONObject("respHeader");
                            JSONObject respBody = response.optJSONObject("respBody");
                            //如果返回数据有respHeader
                            if (respHeader != null) {
                                LogUtils.d("respHeader---> " + respHeader.toString());
                                try {
                                    // needLogin is read from a fresh parse of the header text; a
                                    // missing or non-boolean needLogin counts as false.
                                    String headerText = response.getString("respHeader");
                                    JSONObject tmp = new JSONObject(headerText);
                                    needLogin = tmp.optBoolean("needLogin");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (respHeader != null) {
                                    LogUtils.d("respHeader---> " + respHeader.toString());
                                    try {
                                        String headerText = response.getString("respHeader");
                                        JSONObject tmp = new JSONObject(headerText);
                                        needLogin = tmp.optBoolean("needLogin");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //判断返回headers中的needLogin=true为需要登录
                            if (needLogin) {
                                //跳转到登录界面
                                ((BaseActivity) mContext).startActivity(LoginActivity.class);
                            } else {
                                if (respBody != null)
                                    LogUtils.d("respBody---> " + respBody.toString());
                                _callback.onSuccess(respHeader, respBody);// 成功
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ajaxLock = new StringBuffer(ajaxLock.toString().replace(key, ""));
                    // The log tag is the anonymous listener's class name.
                    Log.e(getClass().getSimpleName(), error.getMessage(), error);
                    // Every error Volley reports, including a timeout after the retries, maps to
                    // code 1 with the same message.
                    _callback.onFail(1, "网络繁忙,请稍后重试");// 失败
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // 在这里设置请求携带的头文件
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Accept", "*/*");
                    // LL_TRACEID is read when Volley asks for the headers, so each request carries
                    // the trace id current at that moment.
                    headers.put("trackId", LastLoginInfo.LL_TRACEID);
                    headers.put("channel", "2");
                    return headers;
                }

                // Declares the body as application/json, with no charset parameter.
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 1, 1.0f));
            // Only this second policy stays in force: a 10000 ms initial timeout, up to 2 retries
            // and a backoff multiplier of 2. Each retry adds timeout times multiplier, so the
            // attempts get 10 s, then 30 s, then 90 s.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 2, 2f));
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(MyApplication.getContext());
            }
            // 将请求添加到队列中
            requestQueue.add(request);
        }
    }

    /**
     * get 请求服务器的方法
     *
     * @param urlBody   请求请求报文主体，参数直接拼接在此url上
     * @param cmd       请求服务
     * @param _callback 请求的回调
     */
    public static void requestServerGet(final Context mContext, String urlBody, final String cmd, final RequestCallback _callback) {
        LogUtils.d("入参--->" + Declare.SERVER_URL + cmd + urlBody);
        if (Declare.IS_TEST_CONFIG) {
            if (TextUtils.isEmpty(Declare.SERVER_URL))
                Declare.SERVER_URL = "http://mobile.shop.example";
        } else {
            if (TextUtils.isEmpty(Declare.SERVER_URL))
                Declare.SERVER_URL = "http://mobile.shop.example";
        }
        // The GET key includes urlBody, so calls to the same cmd with different parameters can be
        // pending at once, while an exact repeat is dropped.
        final String key = "ajaxLock" + urlBody + cmd + "GET" + "ajaxLock";
        if (ajaxLock.indexOf(key) < 0) {
            ajaxLock.append(key);
            // A null urlBody becomes "", so the URL is just SERVER_URL + cmd and does not end in
            // "null".
            if (TextUtils.isEmpty(urlBody))
                urlBody = "";
            // No request body is sent; parameters travel only in the text appended after cmd.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Declare.SERVER_URL + cmd + urlBody, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ajaxLock = new StringBuffer(ajaxLock.toString().replace(key, ""));
                            LogUtils.d("出参---> " + response.toString());
                            boolean needLogin = false;
                            JSONObject respHeader = response.optJSONObject("respHeader");
                            JSONObject respBody = response.optJSONObject("respBody");
                            //判断返回headers中的needLogin是否为true
                            if (respHeader != null) {
                                LogUtils.d("respHeader---> " + respHeader.toString());
                                if (respBody != null)
                                    LogUtils.d("respBody---> " + respBody.toString());
                                try {
                                    String header = response.getString("respHeader");
                                    JSONObject tmp = new JSONObject(header);
                                    // As in the POST path, a missing needLogin counts as false.
                                    needLogin = tmp.optBoolean("needLogin");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            //判断返回headers中的needLogin=true为需要登录
                            if (needLogin) {
                                //跳转到登录界面
                                ((BaseActivity) mContext).startActivity(LoginActivity.class);
                            } else {
                                if (respBody != null)
                                    LogUtils.d("respBody---> " + respBody.toString());
                                _callback.onSuccess(respHeader, respBody);// 成功
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ajaxLock = new StringBuffer(ajaxLock.toString().replace(key, ""));
                    Log.e(getClass().getSimpleName(), error.getMessage(), error);
                    _callback.onFail(1, "网络繁忙,请稍后重试");// 失败
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    // 在这里设置请求携带的头文件
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Accept", "*/*");
                    headers.put("trackId", LastLoginInfo.LL_TRACEID);
                    headers.put("channel", "2");
                    return headers;
                }

                public String getBodyContentType() {
                    return "application/json";
                }

            };
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 1, 1.0f));
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 2, 2f));
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(MyApplication.getContext());
            }

            // 将请求添加到队列中
            requestQueue.add(request);
        }
    }

    /**
     * 异步请求回调接口
     */
    public interface RequestCallback {
        /**
         * head and body may each be null when the reply lacks that part.
         */
        void onSuccess(JSONObject head, JSONObject body);

        /**
         * Both request methods in this class pass failCode 1.
         */
        void onFail(int failCode, String message);
    }

    /**
     * 获取网络的连接状态
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the result is the active
        // network's isAvailable value.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
