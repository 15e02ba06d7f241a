/*
 * Backs the who-likes-me presenter with two network calls on one ApiService created per model.
 * swipeCard posts a like request and getLikeMeList fetches a page, each passed through compose with
 * RxTransformers.schedulerTransformer().
 */
package com.evrelin.android.ui.who_likes_me;

import com.evrelin.android.bean.LikeMeListDataRequest;
import com.evrelin.android.bean.LikeMeListResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class WhoLikesMeModel implements WhoLikesMeContract.Model {
  private final ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

  @Override
  public Flowable<ApiResult<SwipeCardResponse>> postSwipeCard(SwipeCardRequest request) {
    return api.swipeCard(request).compose(RxTransformers.schedulerTransformer());
  }

  @Override
  public Flowable<ApiResult<LikeMeListResponse>> fetchLikeMeList(LikeMeListDataRequest request) {
    // The request already carries the page number and page size chosen by the activity.
    return api.getLikeMeList(request).compose(RxTransformers.schedulerTransformer());
  }
}
