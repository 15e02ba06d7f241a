/*
 * Builds each network call by creating ApiService through RetrofitManager and passing the
 * resulting stream to compose with RxTransformers.schedulerTransformer(). Nothing is cached or
 * subscribed here, so the presenter owns each subscription.
 */
package com.evrelin.android.ui.other_feed;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class OtherFeedModel implements OtherFeedContract.Model {
    @Override
    public Flowable<ApiResult<PlazeListEntity>> fetchFeeds(OtherFeedListRequest request) {
        // The request is sent unchanged; page and page size come from the caller.
        return RetrofitManager.getInstance().createService(ApiService.class).getOtherFeedList(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> requestLike(long id, boolean isLike) {
        // The id and flag are wrapped in a PlazeLikeRequest. The response body is typed Object,
        // and the presenter does not read it.
        return RetrofitManager.getInstance().createService(ApiService.class).likePlaze(new PlazeLikeRequest(id, isLike)).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> requestFollow(FollowRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class).followUser(request).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> requestUnfollow(FollowRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class).unfollowUser(request).compose(RxTransformers.schedulerTransformer());
    }


}
