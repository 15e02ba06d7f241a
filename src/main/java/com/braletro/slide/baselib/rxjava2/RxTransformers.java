/*
 * Reusable FlowableTransformer transformers for request streams: one unwraps ApiResult envelopes into their data,
 * and the other applies a fixed pair of schedulers.
 */
package com.braletro.slide.baselib.rxjava2;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import io.reactivex.functions.Function;

public class RxTransformers {
    /**
     * for Api Result
     */

    public static <T> FlowableTransformer<ApiResult<T>, T> resultTransformer() {
        return new FlowableTransformer<ApiResult<T>, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<ApiResult<T>> upstream) {
                return upstream.flatMap(new Function<ApiResult<T>, org.reactivestreams.Publisher<T>>() {
                    @Override
                    public org.reactivestreams.Publisher<T> apply(ApiResult<T> result) throws Exception {
                        // A null result errors with code 1. A non-zero result code errors with the
                        // server message and the original code carried forward;
                        // a result with code 5 and message m becomes ApiException2(m, 5). Code 0
                        // emits getData().
                        return result == null ? Flowable.error(new ApiException2("无数据", 1)) :
                                result.getCode() != 0 ? Flowable.error(new ApiException2(
                                        result.getMessage(), result.getCode())) :
                                        Flowable.just(result.getData());
                    }
                });
            }

        };
    }

    /**
     * 切换订阅线程与观察线程
     */
    public static <T> FlowableTransformer<T, T> schedulerTransformer() {
        return new FlowableTransformer<T, T>() {
            @io.reactivex.annotations.NonNull
            @Override
            public org.reactivestreams.Publisher<T> apply(@io.reactivex.annotations.NonNull Flowable<T> upstream) {
                // subscribeOn receives Schedulers.io() and observeOn receives AndroidSchedulers.mainThread(), and
                // every stream passed through gets this same pair.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
