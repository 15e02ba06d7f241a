/*
 * Supplies the login network call: one ApiService is built per model from the shared
 * RetrofitManager. Its login stream is passed through RxTransformers.schedulerTransformer before
 * LoginPresenter subscribes to it.
 */
package com.evrelin.android.ui.login;

import com.evrelin.android.bean.LoginRequest;
import com.evrelin.android.bean.LoginResponse;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class LoginModel implements LoginContract.Model {
    private final ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<LoginResponse>> requestLogin(LoginRequest request) {
        return apiService.login(request).compose(RxTransformers.schedulerTransformer());
    }
}
