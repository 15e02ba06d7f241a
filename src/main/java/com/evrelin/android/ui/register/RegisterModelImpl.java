/*
 * Wraps the two registration API calls, passing each through RxTransformers.schedulerTransformer
 * via compose before returning it to the presenter.
 */
package com.evrelin.android.ui.register;

import com.evrelin.android.bean.FillUserRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.RegisterRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class RegisterModelImpl implements RegisterContract.RegisterModel {
    private final ApiService api;

    /**
     * One ApiService is created here and reused by both calls.
     */
    public RegisterModelImpl() {
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<LoginResponse>> register(RegisterRequest request) {
        return api.register(request).compose(RxTransformers.schedulerTransformer());
    }

    /**
     * The body is typed Object because the presenter's success callback ignores the result.
     */
    @Override
    public Flowable<ApiResult<Object>> fillUser(FillUserRequest request) {
        return api.fillUserInfo(request).compose(RxTransformers.schedulerTransformer());
    }

}
