/*
 * Builds each network call from an ApiService created through RetrofitManager.getInstance(). It
 * hands RxTransformers.schedulerTransformer() to compose on the result and returns it for the presenter
 * to subscribe to.
 */
package com.evrelin.android.ui.fans;

import app.api.ApiService;
import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

public class FansModel implements FansContract.Model {

  @Override public Flowable<ApiResult<Void>> follow(FollowRequest request) {
    return RetrofitManager.getInstance()
      .createService(ApiService.class)
      .followUser(request)
      .compose(RxTransformers.schedulerTransformer());
  }

  @Override public Flowable<ApiResult<Void>> unfollow(FollowRequest request) {
    return RetrofitManager.getInstance()
      .createService(ApiService.class)
      .unfollowUser(request)
      .compose(RxTransformers.schedulerTransformer());
  }

  /**
   * Serves both the fans list and the followed list. Only the FansRequest built by the activity
   * differs between them.
   */
  @Override public Flowable<ApiResult<List<UserBean>>> fetchFans(FansRequest request) {
    return RetrofitManager.getInstance()
      .createService(ApiService.class)
      .getFans(request)
      .compose(RxTransformers.schedulerTransformer());
  }
}
