/*
 * Implements the short-video model by passing each request straight to one ApiService created
 * through RetrofitManager. Every call has the shared scheduler transformer applied. The model
 * keeps no other state, so all three methods behave the same way apart from the endpoint they
 * call.
 */
package com.evrelin.android.ui.show;

import com.evrelin.android.bean.DislikeShortVideoRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.ShortVideoListRequest;
import com.evrelin.android.bean.ShortVideosBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

public class ShowRemoteModel implements ShowContract.ShowModel {
    /**
     * The service is created once, when this model is constructed, and all three methods share it.
     */
    private final ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<ShortVideosBean>>> fetchVideos(ShortVideoListRequest request) {
        // The presenter's subscribers see results only after RxTransformers.schedulerTransformer()
        // has been applied, as with the other two calls.
        return api.getShortVideos(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> dislikeVideo(DislikeShortVideoRequest request) {
        return api.dislikeShortVideo(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<HelloResponse>> sendHello(HelloRequest request) {
        return api.sendHello(request).compose(RxTransformers.schedulerTransformer());
    }
}
