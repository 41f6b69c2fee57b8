/*
 * Wraps the okhttplib client in asynchronous GET, POST, PUT, DELETE and file-upload calls that all
 * report back to the one HttpCallback given to the constructor. Each method builds an HttpInfo
 * with JSON content-type and Accept headers and sends it through OkHttpUtil.getDefault(context).
 * The result is forwarded together with the caller's int flag, unchanged, so one callback can tell
 * its requests apart. The two login variants omit the trackId header; every other method reads
 * LastLoginInfo.LL_TRACEID at the moment it builds the request.
 */
package com.sec.shop.utils;

import android.content.Context;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.sec.shop.constant.LastLoginInfo;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class OKhttpManager {
    /**
     * Receives the results of every request this instance starts and is fixed at construction, so
     * requests that need different handling need separate managers or different flags checked
     * inside the one callback.
     */
    private HttpCallback callback;

    public OKhttpManager(HttpCallback callback){
        this.callback = callback;
    }

    /**
     * Sends a GET with the trackId header; on both success and failure the flag passed here is
     * handed back unchanged.
     */
    public void doGetAsync(Context context, String url, final int flag) {
        OkHttpUtil.getDefault(context).doGetAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .addHead("Accept","application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.getClass().getSimpleName();
                callback.onSuccess(info,flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Whatever okhttplib reports as a failure goes to onError with the same flag;
                // nothing is retried here.
                callback.onError(info, flag);
            }
        });
    }

    /**
     * Same GET as doGetAsync but with no trackId header, so LastLoginInfo is not read at all.
     */
    public void doLoginGetAsync(Context context, String url, final int flag) {
        OkHttpUtil.getDefault(context).doGetAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info,flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onError(info, flag);
            }
        });
    }

    /**
     * POST with jsonObject.toString() as the body and no trackId header; a null jsonObject throws
     * NullPointerException here, on the caller's thread, before any request is sent.
     */
    public void doLoginPostAsync(Context context, String url, final JSONObject jsonObject, final int flag) {
        OkHttpUtil.getDefault(context).doPostAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addParamJson(jsonObject.toString())
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info, flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onError(info, flag);
            }
        });
    }

    /**
     * POST whose body is jsonObject.toString() and which carries the trackId header; the response
     * reaches the shared callback with flag.
     */
    public void doPostAsync(Context context, String url, JSONObject jsonObject, final int flag){
        OkHttpUtil.getDefault(context).doPostAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .addParamJson(jsonObject.toString())
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info,flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onError(info,flag);

            }
        });
    }

    /**
     * PUT with the same headers and JSON body handling as doPostAsync.
     */
    public void doPutAsync(Context context, String url, JSONObject jsonObject, final int flag){
        OkHttpUtil.getDefault(context).doPutAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .addParamJson(jsonObject.toString())
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info,flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onError(info,flag);

            }
        });
    }

    /**
     * DELETE that still sends a JSON body, built the same way as in doPutAsync.
     */
    public void doDeleteAsync(Context context, String url, JSONObject jsonObject, final int flag){
        OkHttpUtil.getDefault(context).doDeleteAsync(HttpInfo.Builder()
                .setUrl(url)
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .addParamJson(jsonObject.toString())
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info, flag);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onError(info,flag);

            }
        });
    }

    /**
     * Uploads one file under the form field interfaceParamName; here the ProgressCallback is
     * attached to the file itself rather than to the upload call.
     */
    public void doUploadFileAsync(Context context, String interfaceParamName, String url, String filePath, final int flag) {
        HttpInfo info = HttpInfo.Builder()
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .setUrl(url)
                .addUploadFile(interfaceParamName, filePath, new ProgressCallback() {
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        super.onResponseMain(filePath,info);
                        // Only a successful response reaches the callback, through onSuccess; an
                        // unsuccessful upload calls neither onSuccess nor onError.
                        if(info.isSuccessful())
                        //这里是UI线程
                        callback.onSuccess(info,flag);
                    }
                }).build();
        // The request starts only here; building info above sends nothing.
        OkHttpUtil.getDefault(context).doUploadFileAsync(info);
    }

    /* 批量上传文件 */
    public void doUploadBatchAsync(Context context, String interfaceParamName, String url, List<String> files, final int flag) {
        // Headers and URL are set once and apply to the whole batch.
        HttpInfo.Builder builder = HttpInfo.Builder()
                .addHead("content-type","application/json")
                .addHead("Accept","application/json")
                .addHead("trackId",LastLoginInfo.LL_TRACEID)
                .setUrl(url);
        // Every path is added under the same field name interfaceParamName, in list order.
        for(String filePath : files){
            builder.addUploadFile(interfaceParamName,filePath);
        }

        HttpInfo info = builder.build();

        // In the batch case the ProgressCallback is given to the upload call instead of to a file;
        // as with doUploadFileAsync, only successful responses are forwarded, and only to
        // onSuccess.
        OkHttpUtil.getDefault(context).doUploadFileAsync(info, new ProgressCallback() {
            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                if (info.isSuccessful()) {
                    //这里是UI线程
                    callback.onSuccess(info, flag);
                }
            }
        });
    }

    /** * okhttp请求回调 */
    public interface HttpCallback {
        /**
         * Receives the HttpInfo of a successful response and the flag its request was started
         * with.
         */
        public void onSuccess(HttpInfo info, int flag);
        /**
         * Receives the HttpInfo of a failed GET, POST, PUT or DELETE with its flag; neither upload
         * method calls it.
         */
        public void onError(HttpInfo info, int flag);
    }
}
