/*
 * Supplies the fake-call model by forwarding to two ApiService endpoints, passing each observable
 * through compose with RxTransformers.schedulerTransformer() before returning it.
 */
package com.evrelin.android.ui.call_fake;

import com.evrelin.android.bean.IsUserVideoBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class CallFakeModelImpl implements CallFakeContract.CallFakeModel {
    /**
     * Built once per model instance from the RetrofitManager singleton and reused by both
     * requests.
     */
    private ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<IsUserVideoBean>> getUserVideo() {
        return api.getUserVideoStatus().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> cancelCall() {
        return api.triggerAction().compose(RxTransformers.schedulerTransformer());
    }
}
