/*
 * Wraps a file as an octet-stream request body and counts the bytes that pass through while OkHttp
 * uploads it. writeTo sends the inner body's output through a CountingSink, which forwards each
 * chunk to the real sink and adds its size to a running total. Length and content type come
 * straight from the wrapped file body.
 */
package com.braletro.slide.baselib.http;

import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody body;
    private MySubscriber<ResponseBody> callback;

    public ProgressRequestBody(File file, MySubscriber<ResponseBody> callback) {
        this.body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.callback = callback;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        BufferedSink buffSink;
        // Buffering over the counting sink lets the file body write in chunks, and flush pushes
        // the last buffered bytes through the counter.
        buffSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(buffSink);
        buffSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        //当前写入的字节数
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // The delegate write runs first, so a failed write throws before the count grows.
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (null != callback) {
            }
        }
    }
}
