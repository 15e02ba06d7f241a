/*
 * Maps each entrance call onto the matching ApiService endpoint and passes the resulting stream
 * through compose with RxTransformers.schedulerTransformer before returning it. It keeps no state
 * besides the service and handles no errors itself; reading ApiResult and handling failures are
 * left to the presenter's subscribers.
 */
package com.evrelin.android.ui.entrance;

import com.evrelin.android.bean.FacebookEnterRequest;
import com.evrelin.android.bean.GoogleEnterRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.ThirdPartsResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class EntranceModelImpl implements EntranceContract.EntranceModel {
    private ApiService api;

    public EntranceModelImpl() {
        // The service is created once per model instance and reused for all three calls.
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<LoginResponse>> loginWithFacebook(FacebookEnterRequest request) {
        return api.loginWithFacebook(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<ThirdPartsResponse>> getThirdParts() {
        return api.getThirdPartInfo().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<LoginResponse>> loginWithGoogle(GoogleEnterRequest request) {
        return api.loginWithGoogle(request).compose(RxTransformers.schedulerTransformer());
    }
}
