/*
 * Builds the network calls for the contract. Each method gets ApiService from RetrofitManager,
 * wraps its arguments in a request bean, and passes the resulting Flowable through compose with
 * RxTransformers.schedulerTransformer() before returning it to the presenter, which subscribes.
 */
package com.evrelin.android.ui.info.like;

import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class MyLikeModelImpl implements MyLikeContract.MyLikeModel {

    @Override
    public Flowable<ApiResult<PlazeListEntity>> getMyLikeList(MyLikeListRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class).getMyLikeList(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> likeFeed(long feedId, boolean likes) {
        // feedId and the wanted liked state travel together in one PlazeLikeRequest.
        return RetrofitManager.getInstance().createService(ApiService.class).likePlaze(new PlazeLikeRequest(feedId,likes)).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> blockUser(String emUserId) {
        return RetrofitManager.getInstance().createService(ApiService.class).replyHello(new HelloRequest(emUserId)).compose(RxTransformers.schedulerTransformer());
    }
}
