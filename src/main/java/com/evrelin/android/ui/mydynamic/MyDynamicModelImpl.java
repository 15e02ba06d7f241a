/*
 * Turns each contract call into a request on ApiService, obtained from the RetrofitManager
 * singleton. It passes RxTransformers.schedulerTransformer to compose before handing the stream back to
 * the presenter.
 */
package com.evrelin.android.ui.mydynamic;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class MyDynamicModelImpl implements MyDynamicContract.MyDynamicModel {
  @Override
  public Flowable<ApiResult<PlazeListEntity>> getFeedList(FeedListMyRequest request) {
    // A service is created on every call; nothing is kept between requests.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .getMyFeedList(request)
        .compose(RxTransformers.schedulerTransformer());
  }

  @Override
  public Flowable<ApiResult<Object>> likeFeed(long feedId, boolean likeState) {
    // feedId and likeState are wrapped in a PlazeLikeRequest, so the server gets the requested
    // state that the activity already computed.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .likePlaze(new PlazeLikeRequest(feedId, likeState))
        .compose(RxTransformers.schedulerTransformer());
  }

  @Override
  public Flowable<ApiResult<Object>> blockUser(String uid) {
    // Block is sent as a HelloRequest holding uid through replyHello.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .replyHello(new HelloRequest(uid))
        .compose(RxTransformers.schedulerTransformer());
  }
}
