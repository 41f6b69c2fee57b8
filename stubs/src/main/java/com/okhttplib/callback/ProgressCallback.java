// Stand-in for the outside "okhttplib" HTTP helper: progress and result of an upload or download.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

/** Both methods run on the main thread; override what is needed. */
public class ProgressCallback {
    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    /** filePath: the file uploaded, or the saved file of a download (null when it failed). */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
