/*
 * Builds each password request through RetrofitManager's ApiService: setPassword for an account
 * with no password and resetPassword for a change. Each call creates the service anew and applies
 * RxTransformers.schedulerTransformer() before returning the stream, so the presenter only has to
 * subscribe.
 */
package com.evrelin.android.ui.set_pwd;

import com.evrelin.android.bean.SetPasswordRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class SetPwdModelImpl implements SetPwdContract.SetPwdModel {
    @Override
    public Flowable<ApiResult<Void>> setPassword(SetPasswordRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .setPassword(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> modifyPassword(SetPasswordRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .resetPassword(request)
                .compose(RxTransformers.schedulerTransformer());
    }

}
