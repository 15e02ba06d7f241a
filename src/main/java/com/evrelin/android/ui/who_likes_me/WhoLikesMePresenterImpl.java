/*
 * Runs the two requests of the who-likes-me screen and forwards their outcomes to the view. Each
 * method subscribes to the model's stream with a MySubscriber bound to this presenter. Swipe
 * outcomes go to showSwipeResult or showSwipeError, and list outcomes go to showLikeMeList or
 * showLoadError. Both skip the request when no model is attached and skip the callback when the
 * view is null.
 */
package com.evrelin.android.ui.who_likes_me;

import com.evrelin.android.bean.LikeMeListDataRequest;
import com.evrelin.android.bean.LikeMeListResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class WhoLikesMePresenterImpl extends WhoLikesMeContract.Presenter {
  @Override
  void swipeCard(SwipeCardRequest request, UserBean targetUser) {
    if (model != null) {
      model
          .postSwipeCard(request)
          .subscribe(
              new MySubscriber<ApiResult<SwipeCardResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 ex) {
                  if (view != null) {
                    // Only the error type is passed on; the activity maps it to a dialog or a
                    // toast.
                    view.showSwipeError(ex.getType());
                  }
                }

                @Override
                protected void onSuccess(ApiResult<SwipeCardResponse> t) {
                  if (view != null) {
                    // targetUser comes from the enclosing call, so each response is paired with
                    // the user it was sent for.
                    view.showSwipeResult(t.data, targetUser);
                  }
                }

                @Override
                protected void onFinish() {}
              });
    }
  }

  @Override
  void loadLikeMeList(LikeMeListDataRequest request) {
    if (model != null) {
      model
          .fetchLikeMeList(request)
          .subscribe(
              new MySubscriber<ApiResult<LikeMeListResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 ex) {
                  if (view != null) {
                    view.showLoadError();
                  }
                }

                @Override
                protected void onSuccess(ApiResult<LikeMeListResponse> t) {
                  if (view != null) {
                    view.showLikeMeList(t.data);
                  }
                }

                @Override
                protected void onFinish() {}
              });
    }
  }
}
