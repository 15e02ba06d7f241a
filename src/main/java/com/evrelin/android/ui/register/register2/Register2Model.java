/*
 * Builds the upload call from the Retrofit-created ApiService, sending the multipart part through
 * uploadUserFace and applying the shared scheduler transformer from RxTransformers before handing
 * the result to the presenter.
 */
package com.evrelin.android.ui.register.register2;

import com.evrelin.android.bean.UserFaceResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import app.api.ApiService;

public class Register2Model implements Register2Contract.Register2Api {
    @Override
    public Flowable<ApiResult<UserFaceResponse>> uploadFace(MultipartBody.Part file) {
        return RetrofitManager.getInstance().createService(ApiService.class)
            .uploadUserFace(file)
            .compose(RxTransformers.schedulerTransformer());
    }
}
