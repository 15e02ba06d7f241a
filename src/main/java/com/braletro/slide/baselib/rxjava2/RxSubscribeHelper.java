/*
 * Lets callers consume this Flowable stream through one Callback2 object instead of three separate
 * functional objects.
 */
package com.braletro.slide.baselib.rxjava2;

import io.reactivex.Flowable;

import io.reactivex.functions.Consumer;

/**
 * 通过回调接口进行订阅.
 */

public class RxSubscribeHelper<T> extends Flowable<T> {
    String tag = RxSubscribeHelper.class.getSimpleName();
    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> observer) {
    }

    public interface Callback2<T> {
        void onNext(T t);

        void onError(Throwable throwable);

        void onComplete();
    }

    /**
     * Wraps each Callback2 method in its own Consumer or Action adapter and passes the three to subscribe in
     * next, error, complete order, returning subscribe's result as is. callback must be non-null, because
     * every adapter dereferences it when invoked.
     */
    public final io.reactivex.disposables.Disposable subscribeWithCallback(final Callback2<T> callback) {
        return super.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                callback.onNext(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onError(throwable);
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                callback.onComplete();
            }
        });
    }


}
