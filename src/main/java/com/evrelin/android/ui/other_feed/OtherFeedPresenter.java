/*
 * Subscribes to each model stream with a MySubscriber bound to this presenter and turns a success
 * or an ApiException2 failure into exactly one View2 callback. Every callback first checks that
 * view is non-null, so a response that arrives after the view is gone is dropped. onFinish is
 * empty in all four calls.
 */
package com.evrelin.android.ui.other_feed;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class OtherFeedPresenter extends OtherFeedContract.Presenter {
    @Override
    void loadFeeds(OtherFeedListRequest request) {
        model.fetchFeeds(request).subscribe(new MySubscriber<ApiResult<PlazeListEntity>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    // Passes on exception.getType(). The activity ignores it and only rolls back
                    // its page.
                    view.onLoadFailed(exception.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<PlazeListEntity> result) {
                if (view != null) {
                    // Only result.data.feedList reaches the view; paging is tracked by the
                    // activity.
                    view.showFeeds(result.data.feedList);
                }
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    @Override
    void likeFeed(long id, boolean isLike) {
        model.requestLike(id, isLike).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    view.onLikeFailed(exception.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> result) {
                if (view != null) {
                    // Echoes this call's own arguments, not anything from the untyped response.
                    view.onLikeResult(id, isLike);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void unfollow(FollowRequest request) {
        // Follow and unfollow mirror each other; only the model method and the callbacks differ.
        model.requestUnfollow(request).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    view.onUnfollowFailed(exception.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<Void> result) {
                if (view != null) {
                    view.onUnfollowSucceeded();
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void follow(FollowRequest request) {
        model.requestFollow(request).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    view.onFollowFailed(exception.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<Void> result) {
                if (view != null) {
                    view.onFollowSucceeded();
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
