/*
 * Reusable r_2 transformers for request streams: one unwraps ApiResult envelopes into their data,
 * and the other applies a fixed pair of schedulers.
 */
package com.braletro.slide.baselib.rxjava2;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;

import io.reactivex.l_2;
import io.reactivex.r_2;

import z2.o_2;

public class RxTransformers {
    /**
     * for Api Result
     */

    public static <T> r_2<ApiResult<T>, T> resultTransformer() {
        return new r_2<ApiResult<T>, T>() {
            @Override
            public org.reactivestreams.c_2<T> b(l_2<ApiResult<T>> upstream) {
                return upstream.s2(new o_2<ApiResult<T>, org.reactivestreams.c_2<T>>() {
                    @Override
                    public org.reactivestreams.c_2<T> apply(ApiResult<T> result) throws Exception {
                        // A null result errors with code 1. A non-zero result code errors with the
                        // server message but code 0, so the original code is not carried forward;
                        // a result with code 5 and message m becomes ApiException2(m, 0). Code 0
                        // emits getData().
                        return result == null ? l_2.m2(new ApiException2("无数据", 1)) :
                                result.getCode() != 0 ? l_2.m2(new ApiException2(
                                        result.getMessage(), 0)) :
                                        l_2.w3(result.getData());
                    }
                });
            }

        };
    }

    /**
     * 切换订阅线程与观察线程
     */
    public static <T> r_2<T, T> schedulerTransformer() {
        return new r_2<T, T>() {
            @y2.f_2
            @Override
            public org.reactivestreams.c_2<T> b(@y2.f_2 l_2<T> upstream) {
                // m6 receives schedulers.b_2.c() and m4 receives android.schedulers.a_2.c(), and
                // every stream passed through gets this same pair.
                return upstream.m6(io.reactivex.schedulers.b_2.c())
                        .m4(io.reactivex.android.schedulers.a_2.c());
            }
        };
    }
}
