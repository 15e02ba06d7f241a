/*
 * Fetches presents by creating ApiService from RetrofitManager on each call and calling
 * getPresents. It passes RxTransformers.schedulerTransformer() to compose before returning the stream
 * to the presenter.
 */
package com.evrelin.android.ui.present;

import com.evrelin.android.bean.PresentsRequest;
import com.evrelin.android.bean.PresentsResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class PresentsModelImpl implements PresentsContract.PresentsModel {

    @Override
    public Flowable<ApiResult<PresentsResponse>> fetchPresents(PresentsRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getPresents(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
