/*
 * Stand-in for the NetEase NIM IM SDK: (internal) the InvocationFuture of a call; its callback runs on the main thread.
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class PendingResult<T> implements InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable exception;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    synchronized void success(T result) {
        finish(200, result, null);
    }

    synchronized void fail(int code) {
        finish(code, null, null);
    }

    synchronized void fail(Throwable exception) {
        finish(1000, null, exception);
    }

    private void finish(int code, T result, Throwable exception) {
        if (done) {
            return;
        }
        done = true;
        this.code = code;
        this.result = result;
        this.exception = exception;
        deliver();
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        if (!done || cb == null) {
            return;
        }
        callback = null;
        SdkCore.post(() -> {
            if (code == 200) {
                cb.onSuccess(result);
            } else if (exception != null) {
                cb.onException(exception);
            } else {
                cb.onFailed(code);
            }
        });
    }
}
