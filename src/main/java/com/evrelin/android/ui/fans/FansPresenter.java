/*
 * Runs the fans screen's three network actions by subscribing to the model and passing each
 * outcome to the view. Loading reports the data or an error type. Follow and unfollow report the
 * user hash or an error type. Every callback checks view for null first, because view can be null
 * by the time a response arrives. onFinish hides the loading indicator.
 */
package com.evrelin.android.ui.fans;

import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class FansPresenter extends FansContract.Presenter {

  /**
   * Unlike follow and unfollow, loading never calls showLoading, though its onFinish still calls
   * hideLoading.
   */
  @Override void loadFans(FansRequest request) {
    model.fetchFans(request)
      .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
        @Override protected void onSuccess(ApiResult<List<UserBean>> result) {
          if (null != view) {
            view.onFansLoaded(result.data);
          }
        }

        @Override protected void onFailure(ApiException2 exception) {
          if (null != view) {
            view.onLoadError(exception.getType());
          }
        }

        @Override protected void onFinish() {
          if (null != view) {
            view.hideLoading();
          }
        }
      });
  }

  @Override void follow(FollowRequest request) {
    // showLoading runs before subscribing and without a null check, so this must only be called
    // while a view is attached.
    view.showLoading();
    model.follow(request)
      .subscribe(new MySubscriber<ApiResult<Void>>(this) {
        @Override protected void onSuccess(ApiResult<Void> result) {
          if (null != view) {
            // Reports the hash from the request rather than from the response, whose body type is
            // Void.
            view.onFollowed(request.uh);
          }
        }

        @Override protected void onFailure(ApiException2 exception) {
          if (null != view) {
            view.onFollowError(exception.getType());
          }
        }

        @Override protected void onFinish() {
          if (null != view) {
            view.hideLoading();
          }
        }
      });
  }

  @Override void unfollow(FollowRequest request) {
    view.showLoading();
    model.unfollow(request)
      .subscribe(new MySubscriber<ApiResult<Void>>(this) {
        @Override protected void onSuccess(ApiResult<Void> result) {
          if (null != view) {
            view.onUnfollowed(request.uh);
          }
        }

        @Override protected void onFailure(ApiException2 exception) {
          if (null != view) {
            view.onUnfollowError(exception.getType());
          }
        }

        @Override protected void onFinish() {
          if (null != view) {
            view.hideLoading();
          }
        }
      });
  }
}
