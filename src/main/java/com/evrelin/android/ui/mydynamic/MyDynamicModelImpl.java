/*
 * Turns each contract call into a request on ApiService, obtained from the RetrofitManager
 * singleton. It passes RxTransformers.schedulerTransformer to z0 before handing the stream back to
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

import io.reactivex.l_2;

public class MyDynamicModelImpl implements MyDynamicContract.MyDynamicModel {
  @Override
  public l_2<ApiResult<PlazeListEntity>> getFeedList(FeedListMyRequest request) {
    // A service is created on every call; nothing is kept between requests.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .getMyFeedList(request)
        .z0(RxTransformers.schedulerTransformer());
  }

  @Override
  public l_2<ApiResult<Object>> likeFeed(long feedId, boolean likeState) {
    // feedId and likeState are wrapped in a PlazeLikeRequest, so the server gets the requested
    // state that the activity already computed.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .likePlaze(new PlazeLikeRequest(feedId, likeState))
        .z0(RxTransformers.schedulerTransformer());
  }

  @Override
  public l_2<ApiResult<Object>> blockUser(String uid) {
    // Block is sent as a HelloRequest holding uid through replyHello.
    return RetrofitManager.getInstance().createService(ApiService.class)
        .replyHello(new HelloRequest(uid))
        .z0(RxTransformers.schedulerTransformer());
  }
}
