/*
 * Builds the notification request through the shared Retrofit service and applies the shared
 * scheduler transformer to the returned stream, so callers can subscribe to it directly.
 */
package com.evrelin.android.ui.my_notify;

import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class MyNotifyModelImpl implements MyNotifyContract.MyNotifyModel {
    @Override
    public Flowable<ApiResult<MyNotifyResponse>> fetchNotifies(MyNotifyRequest request) {
        // A service instance is created on every call.
        return RetrofitManager.getInstance().createService(ApiService.class).getMyNotify(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
