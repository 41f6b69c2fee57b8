// Stand-in for the outside "okhttplib" HTTP helper: the result callback of an async request.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

/** Called on the main thread: onSuccess for an HTTP 2xx reply, onFailure otherwise. */
public interface Callback {
    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
