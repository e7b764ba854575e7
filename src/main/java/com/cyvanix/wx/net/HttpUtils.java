/*
 * Builds an OkHttp request body from HttpParams. The body is either one JSON object of the text
 * params or a multipart form of text and file parts, and it is optionally wrapped so that upload
 * progress is reported.
 */
package com.cyvanix.wx.net;

import com.cyvanix.wx.net.requestbody.ProgressRequestBody;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * isJson: the text params as one JSON object; otherwise a multipart form of the text params and
     * files. The listener hears the upload progress.
     */
    public static RequestBody create(HttpParams params, boolean isJson, ProgressRequestBody.Listener listener) {
        RequestBody body;
        if (isJson) {
            // JSON mode ignores fileParams; the LinkedHashMap keeps keys in put order, e.g.
            // put("a","1") then put("b","2") gives {"a":"1","b":"2"}.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params.textParams));
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.textParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
                File file = entry.getValue();
                // Each file part uses the file's own name and a generic binary type; OkHttp reads
                // the file when the body is written, not here.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = builder.build();
        }
        // With a null listener the plain body is returned, so progress reporting is opt-in.
        return listener == null ? body : new ProgressRequestBody(body, listener);
    }
}
