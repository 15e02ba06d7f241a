/*
 * Both calls fetch ApiService from the RetrofitManager singleton each time. They apply
 * RxTransformers.schedulerTransformer before returning, so the presenter can subscribe to the
 * result directly.
 */
package com.evrelin.android.ui.publish;

import app.api.ApiService;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementation of {@link PublishContract.PublishModel} that forwards the requests to {@link ApiService}.
 */
public class PublishModelImpl implements PublishContract.PublishModel {

    @Override
    public Flowable<ApiResult<Object>> postTextFeed(Map<String, RequestBody> apiParams) {
        // Text-only posts send just the form fields through submitFormData.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .submitFormData(apiParams)
                .compose(RxTransformers.schedulerTransformer())
                ;
    }

    @Override
    public Flowable<ApiResult<Object>> postMediaFeed(Map<String, RequestBody> apiParams, List<MultipartBody.Part> mediaParts) {
        // Media posts send the same fields together with the file parts through uploadFormParts.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .uploadFormParts(apiParams, mediaParts)
                .compose(RxTransformers.schedulerTransformer())
                ;
    }
}
