/*
 * Handles every view request the same way. It calls showLoading, then subscribes a MySubscriber to
 * the matching model stream with subscribe. onSuccess goes to the view's success callback; onFailure goes to
 * the failure callback and then to onError with the message; onFinish calls hideLoading. The view
 * must be attached when an entry point is called, because showLoading runs without a null check,
 * while every callback checks view first.
 */
package com.evrelin.android.ui.info.myfeeds;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class MyPlazaPresenter extends MyPlazaContract.Presenter {

    @Override
    void loadFeeds(FeedListMyRequest request) {
        view.showLoading();
        // The subscriber is built with this presenter, the same for all three operations.
        model.fetchFeeds(request).subscribe(new MySubscriber<ApiResult<PlazeListEntity>>(this) {
            @Override
            protected void onSuccess(ApiResult<PlazeListEntity> response) {
                if (view != null) {
                    view.onLoadSuccess(request.p, response.data.feedList);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // The failure type is passed first, so the fragment rolls back its page before
                    // onError, which MyPlazaFragment leaves empty.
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
    void likeFeed2(final long feedId, final boolean stats) {
        view.showLoading();
        model.likeFeed(feedId, stats).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onSuccess(ApiResult<Object> response) {
                if (view != null) {
                    view.onLikeSuccess(feedId, stats);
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
    void blockUser2(final String userId) {
        view.showLoading();
        model.blockUser(userId).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onSuccess(ApiResult<Object> response) {
                if (view != null) {
                    // Echoes the userId that was requested, not a value taken from the response.
                    view.onBlockSuccess(userId);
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
