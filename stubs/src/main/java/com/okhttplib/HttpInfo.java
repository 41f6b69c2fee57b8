// Stand-in for the outside "okhttplib" HTTP helper: one request's description and, later, its result.
package com.okhttplib;

import com.okhttplib.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {
    String url;
    final Map<String, String> heads = new LinkedHashMap<>();
    String paramJson;
    final List<UploadFile> uploadFiles = new ArrayList<>();
    String saveFileName;
    ProgressCallback downloadCallback;
    /** HTTP status of the reply; 0 when none arrived. */
    int code;
    String retDetail;

    static class UploadFile {
        final String field, path;
        final ProgressCallback callback;

        UploadFile(String field, String path, ProgressCallback callback) {
            this.field = field;
            this.path = path;
            this.callback = callback;
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    /** The reply body; the saved file's path after a download; the error text when no reply came. */
    public String getRetDetail() {
        return retDetail;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** The JSON sent with the request. */
    public String getParamForm() {
        return paramJson;
    }

    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder addHead(String name, String value) {
            info.heads.put(name, value);
            return this;
        }

        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder addUploadFile(String field, String path) {
            return addUploadFile(field, path, null);
        }

        public Builder addUploadFile(String field, String path, ProgressCallback callback) {
            info.uploadFiles.add(new UploadFile(field, path, callback));
            return this;
        }

        public Builder addDownloadFile(String url, String saveFileName, ProgressCallback callback) {
            info.url = url;
            info.saveFileName = saveFileName;
            info.downloadCallback = callback;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
