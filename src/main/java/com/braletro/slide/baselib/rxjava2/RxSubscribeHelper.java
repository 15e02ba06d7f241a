/*
 * Lets callers consume this l_2 stream through one Callback2 object instead of three separate
 * functional objects.
 */
package com.braletro.slide.baselib.rxjava2;

import io.reactivex.l_2;

import z2.g_2;

/**
 * 通过回调接口进行订阅.
 */

public class RxSubscribeHelper<T> extends l_2<T> {
    String tag = RxSubscribeHelper.class.getSimpleName();
    @Override
    protected void l6(org.reactivestreams.d_2<? super T> observer) {
    }

    public interface Callback2<T> {
        void onNext(T t);

        void onError(Throwable throwable);

        void onComplete();
    }

    /**
     * Wraps each Callback2 method in its own g_2 or z2.a_2 adapter and passes the three to i6 in
     * next, error, complete order, returning i6's result as is. callback must be non-null, because
     * every adapter dereferences it when invoked.
     */
    public final io.reactivex.disposables.c_2 subscribeWithCallback(final Callback2<T> callback) {
        return super.i6(new g_2<T>() {
            @Override
            public void accept(T t) throws Exception {
                callback.onNext(t);
            }
        }, new g_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onError(throwable);
            }
        }, new z2.a_2() {
            @Override
            public void run() throws Exception {
                callback.onComplete();
            }
        });
    }


}
