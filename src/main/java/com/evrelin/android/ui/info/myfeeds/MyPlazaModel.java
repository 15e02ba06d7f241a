/*
 * Builds each call the same way: it takes ApiService from the RetrofitManager singleton, calls one
 * endpoint, and applies RxTransformers.schedulerTransformer through compose before returning the stream
 * to the presenter. The model keeps no state between calls.
 */
package com.evrelin.android.ui.info.myfeeds;

import app.api.ApiService;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

public class MyPlazaModel implements MyPlazaContract.Model {
    @Override
    public Flowable<ApiResult<PlazeListEntity>> fetchFeeds(FeedListMyRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getMyFeedList(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    /**
     * Wraps feedId and stats in a PlazeLikeRequest for likePlaze, passing stats through unchanged,
     * so the server receives the requested state and not a toggle.
     */
    @Override
    public Flowable<ApiResult<Object>> likeFeed(long feedId, boolean stats) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .likePlaze(new PlazeLikeRequest(feedId, stats))
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> blockUser(String userId) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .replyHello(new HelloRequest(userId))
                .compose(RxTransformers.schedulerTransformer());
    }
}
