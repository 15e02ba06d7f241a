/*
 * Sends each like-history request through the model and turns the outcome into exactly one view
 * callback. History results go to onLikeHistoryLoaded or onLoadFailed, swipe results to
 * onSwipeResult or onError with the exception type, and gift lists to onGiftsLoaded or
 * onGiftsFailed. Every method returns without a request when model is null, and every callback
 * checks view first, so results that arrive after the view is gone are dropped. No paging state
 * lives here; the page number travels inside the request.
 */
package com.evrelin.android.ui.like_history;

import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

/**
 * 喜欢历史页 Presenter
 */
public class LikeHistoryPresenter extends LikeHistoryContract.LikeHistoryBasePresenter {

    @Override
    void fetchLikeHistory(LikeHistoryRequest request) {
        // With no model, no request is made and neither callback fires.
        if (model == null) {
            return;
        }
        model.getLikeHistory(request)
                .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<List<UserBean>> result) {
                        if (view != null) {
                            // The view does the page bookkeeping, incrementing its counter on each
                            // call.
                            view.onLikeHistoryLoaded(result.data);
                        }
                    }
                    @Override
                    protected void onFinish() {
                    }
                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }
                });
    }

    @Override
    void swipeCard(SwipeCardRequest request, UserBean user) {
        if (model == null) {
            return;
        }
        model.postSwipe(request)
                .subscribe(new MySubscriber<ApiResult<SwipeCardResponse>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<SwipeCardResponse> result) {
                        if (view != null) {
                            view.onSwipeResult(result.data, user);
                        }
                    }
                    @Override
                    protected void onFinish() {
                    }
                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            // Only the exception type reaches the view, which chooses between the
                            // restore dialog, the limit hint and the network toast.
                            view.onError(exception.getType());
                        }
                    }
                });
    }

    @Override
    void fetchGifts(GiftRequest request) {
        if (model == null) {
            return;
        }
        model.getGifts(request)
                .subscribe(new MySubscriber<ApiResult<List<GiftBean>>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<List<GiftBean>> result) {
                        // A null result or null data reaches neither callback, so onGiftsLoaded
                        // always gets a non-null list.
                        if (view != null && result != null && result.data != null) {
                            view.onGiftsLoaded(result.data);
                        }
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.onGiftsFailed();
                        }
                    }
                });
    }
}
