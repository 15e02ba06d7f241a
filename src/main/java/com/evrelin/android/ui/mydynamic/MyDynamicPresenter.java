/*
 * Runs the three screen requests. Each one shows loading, subscribes to the model's stream with subscribe
 * and a MySubscriber, and routes the outcome to the view. The h override receives the ApiResult
 * and calls the success callback. f receives an ApiException2 and calls the failure callback plus
 * onError. g alone calls hideLoading.
 */
package com.evrelin.android.ui.mydynamic;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class MyDynamicPresenter extends MyDynamicContract.MyDynamicBasePresenter {

  @Override
  void loadFeed(FeedListMyRequest request) {
    view.showLoading();

    model.getFeedList(request).subscribe(
        new MySubscriber<ApiResult<PlazeListEntity>>(this) {
          @Override
          protected void onSuccess(ApiResult<PlazeListEntity> response) {
            // view is rechecked in every override because it is read when the result arrives, not
            // when the request starts.
            if (view != null) {
              // Only data.feedList is passed on; the activity decides from its own page whether
              // this replaces or extends the list.
              view.showFeedList(response.data.feedList);
            }
          }

          @Override
          protected void onFailure(ApiException2 e) {
            if (view != null) {
              view.onLoadFailed(e.getType());
              view.onError(e.getMessage());
            }
          }

          @Override
          protected void onFinish() {
            if (view != null) {
              view.hideLoading();
            }
          }
        });
  }

  @Override
  void likeFeed(long feedId, boolean likeState) {
    view.showLoading();

    model.likeFeed(feedId, likeState).subscribe(
        new MySubscriber<ApiResult<Object>>(this) {
          @Override
          protected void onSuccess(ApiResult<Object> response) {
            if (view != null) {
              // Reports the feedId and likeState captured from the call, not anything from the
              // response, which goes unused.
              view.onLikeSuccess(feedId, likeState);
            }
          }

          @Override
          protected void onFailure(ApiException2 e) {
            if (view != null) {
              view.onLikeFailed();
              view.onError(e.getMessage());
            }
          }

          @Override
          protected void onFinish() {
            if (view != null) {
              view.hideLoading();
            }
          }
        });
  }

  @Override
  void blockUser(final String uid) {
    view.showLoading();

    model.blockUser(uid).subscribe(
        new MySubscriber<ApiResult<Object>>(this) {
          @Override
          protected void onSuccess(ApiResult<Object> response) {
            if (view != null) {
              // The uid passed in is echoed to the view, which posts it on EventBus.
              view.showBlockSuccess(uid);
            }
          }

          @Override
          protected void onFailure(ApiException2 e) {
            if (view != null) {
              view.onBlockFailed();
              view.onError(e.getMessage());
            }
          }

          @Override
          protected void onFinish() {
            if (view != null) {
              view.hideLoading();
            }
          }
        });
  }

}
