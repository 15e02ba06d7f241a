/*
 * Model side of the gift-launch contract: it calls the API service and passes the result through
 * the shared scheduler transformer.
 */
package com.evrelin.android.ui.swipe.dialog;

import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class GiftLaunchModelImpl implements GiftLaunchContract.GiftLaunchModel {
    private ApiService service;

    public GiftLaunchModelImpl() {
        // The service is created once per model instance and reused for every launch.
        service = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<GiftLaunchBean>> launchGift(GiftLaunchRequest request) {
        // The transformer from RxTransformers is applied to the service call before the Flowable
        // is returned.
        return service.launchGift(request).compose(RxTransformers.schedulerTransformer());
    }
}
