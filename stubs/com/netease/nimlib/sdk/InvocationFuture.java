/*
 * Stand-in for the NetEase NIM IM SDK: the pending result of an asynchronous call.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
