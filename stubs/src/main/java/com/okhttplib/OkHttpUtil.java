// Stand-in for the outside "okhttplib" HTTP helper: async requests on okhttp3, results on the main thread.
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final OkHttpUtil DEFAULT = new OkHttpUtil(CLIENT, null);
    /** Application context from the last getDefault(Context): downloads are saved in its files dir. */
    private static Context appContext;

    private final OkHttpClient client;
    private final String tag;

    private OkHttpUtil(OkHttpClient client, String tag) {
        this.client = client;
        this.tag = tag;
    }

    public static OkHttpUtil getDefault(Object context) {
        if (context instanceof Context) {
            appContext = ((Context) context).getApplicationContext();
        }
        return DEFAULT;
    }

    public static OkHttpUtil getDefault() {
        return DEFAULT;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout = 10;

        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** Requests of the returned instance carry tag, for cancelRequest(tag). */
        public OkHttpUtil build(String tag) {
            return new OkHttpUtil(CLIENT.newBuilder().readTimeout(readTimeout, TimeUnit.SECONDS).build(), tag);
        }
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        send(info, request(info).get(), callback);
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        send(info, request(info).post(jsonBody(info)), callback);
    }

    public void doPutAsync(HttpInfo info, Callback callback) {
        send(info, request(info).put(jsonBody(info)), callback);
    }

    public void doDeleteAsync(HttpInfo info, Callback callback) {
        send(info, request(info).delete(jsonBody(info)), callback);
    }

    public void doUploadFileAsync(HttpInfo info) {
        doUploadFileAsync(info, null);
    }

    /** One multipart request with every added file; each file's part is named by its field. */
    public void doUploadFileAsync(final HttpInfo info, ProgressCallback callback) {
        final List<ProgressCallback> callbacks = new ArrayList<>();
        final List<String> paths = new ArrayList<>();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (HttpInfo.UploadFile f : info.uploadFiles) {
            File file = new File(f.path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart(f.field, file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            if (f.callback != null) {
                callbacks.add(f.callback);
                paths.add(f.path);
            }
        }
        if (callback != null) {
            callbacks.add(callback);
            paths.add(info.uploadFiles.isEmpty() ? null : info.uploadFiles.get(0).path);
        }
        final RequestBody multipart = body.build();
        RequestBody counted = new RequestBody() {
            @Override public MediaType contentType() {
                return multipart.contentType();
            }

            @Override public long contentLength() throws IOException {
                return multipart.contentLength();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;
                    private int last = -1;

                    @Override public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        written += count;
                        last = progress(callbacks, written, total, last);
                    }
                });
                multipart.writeTo(counting);
                counting.flush();
            }
        };
        client.newCall(request(info).post(counted).build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                respond(callbacks, paths, info);
            }

            @Override public void onResponse(Call call, Response response) {
                read(info, response);
                respond(callbacks, paths, info);
            }
        });
    }

    /** Saves the reply as saveFileName in the app's external files dir (else its cache dir). */
    public void doDownloadFileAsync(final HttpInfo info) {
        final List<ProgressCallback> callbacks = new ArrayList<>();
        if (info.downloadCallback != null) {
            callbacks.add(info.downloadCallback);
        }
        final List<String> paths = new ArrayList<>();
        paths.add(null);
        client.newCall(request(info).get().build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                respond(callbacks, paths, info);
            }

            @Override public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    read(info, response);
                    respond(callbacks, paths, info);
                    return;
                }
                if (appContext == null) {
                    response.close();
                    info.retDetail = "no folder: call getDefault(Context) first";
                    respond(callbacks, paths, info);
                    return;
                }
                File dir = appContext.getExternalFilesDir(null);
                File file = new File(dir != null ? dir : appContext.getCacheDir(), info.saveFileName);
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        last = progress(callbacks, done, total, last);
                    }
                    info.code = response.code();
                    info.retDetail = file.getAbsolutePath();
                    paths.set(0, info.retDetail);
                } catch (IOException e) {
                    info.retDetail = e.toString();
                } finally {
                    response.close();
                }
                respond(callbacks, paths, info);
            }
        });
    }

    /** Cancels the queued and running requests carrying tag. */
    public void cancelRequest(String tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder request(HttpInfo info) {
        Request.Builder builder = new Request.Builder().url(info.url).tag(tag);
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            builder.addHeader(head.getKey(), head.getValue());
        }
        return builder;
    }

    private static RequestBody jsonBody(HttpInfo info) {
        return RequestBody.create(JSON, info.paramJson == null ? "" : info.paramJson);
    }

    private void send(final HttpInfo info, Request.Builder request, final Callback callback) {
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                deliver(info, callback);
            }

            @Override public void onResponse(Call call, Response response) {
                read(info, response);
                deliver(info, callback);
            }
        });
    }

    private static void read(HttpInfo info, Response response) {
        info.code = response.code();
        try {
            info.retDetail = response.body().string();
        } catch (IOException e) {
            info.code = 0;
            info.retDetail = e.toString();
        } finally {
            response.close();
        }
    }

    private static void deliver(final HttpInfo info, final Callback callback) {
        onMain(new Runnable() {
            @Override public void run() {
                try {
                    if (info.isSuccessful()) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** Reports a new whole percent to every callback; returns the percent last reported. */
    private static int progress(final List<ProgressCallback> callbacks, final long done, final long total, int last) {
        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
        if (percent == last || callbacks.isEmpty()) {
            return last;
        }
        onMain(new Runnable() {
            @Override public void run() {
                for (ProgressCallback c : callbacks) {
                    c.onProgressMain(percent, done, total, done == total);
                }
            }
        });
        return percent;
    }

    private static void respond(final List<ProgressCallback> callbacks, final List<String> paths, final HttpInfo info) {
        onMain(new Runnable() {
            @Override public void run() {
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onResponseMain(paths.get(i), info);
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
