/*
 * Decorates an OkHttp request body so that each chunk written toward the network sink is counted
 * and reported to a Listener. Content type and length are passed through unchanged from the
 * wrapped body.
 */
package com.cyvanix.wx.net.requestbody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a request body and reports how much of it has been written. */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final Listener listener;

    public ProgressRequestBody(RequestBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Taken once before writing; if the wrapped body reports -1 for an unknown length,
        // listeners receive -1 as the total.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before counting, so a write that throws is never reported.
                super.write(source, byteCount);
                written += byteCount;
                // Called once per chunk with the running total; e.g. chunks of 8192 then 1808 on a
                // 10000-byte body report (8192,10000,8192) then (10000,10000,1808).
                listener.onRequestProgress(written, total, byteCount);
            }
        });
        body.writeTo(countingSink);
        // The wrapping buffer holds bytes until flushed; without this the tail would never reach
        // the sink or the listener.
        countingSink.flush();
    }

    public interface Listener {
        /** indexSize: the bytes of this step. */
        void onRequestProgress(long bytesWritten, long contentLength, long indexSize);
    }
}
