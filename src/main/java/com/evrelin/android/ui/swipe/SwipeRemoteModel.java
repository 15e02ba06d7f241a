/*
 * Implements SwipeModel against the remote API. Each call fetches ApiService from
 * RetrofitManager's shared instance, builds the request and passes
 * RxTransformers.schedulerTransformer() to compose. Nothing is cached between calls.
 */
package com.evrelin.android.ui.swipe;

import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class SwipeRemoteModel implements SwipeContract.SwipeModel {
    @Override
    public Flowable<ApiResult<SwipeCardResponse>> getSwipeCard(SwipeCardRequest request) {
        // Both methods follow the same chain, so a change to thread handling in
        // schedulerTransformer affects card and data requests alike.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .swipeCard(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<GetSwipeDataResponse>>> getSwipeData(GetSwipeDataRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getSwipeData(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
