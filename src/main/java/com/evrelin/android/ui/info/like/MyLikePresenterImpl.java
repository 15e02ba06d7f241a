/*
 * Runs every contract action the same way: call showLoading on the view, subscribe to the model's
 * stream with a MySubscriber built from this presenter, route the outcome to the view's success or
 * error callback, and call hideLoading in onFinish. Every callback checks view for null first, but
 * the showLoading call before subscribing does not, so these methods need a view to be set when
 * called.
 */
package com.evrelin.android.ui.info.like;

import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class MyLikePresenterImpl extends MyLikeContract.MyLikePresenter {
    @Override
    void loadMyLikeList(MyLikeListRequest request) {
        view.showLoading();
        model.getMyLikeList(request).subscribe(new MySubscriber<ApiResult<PlazeListEntity>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // onLoadError receives the exception's type before onError receives its
                    // message. MyLikeFragment rolls back its page in the first and leaves the
                    // second empty.
                    view.onLoadError(e.getType());
                    view.onError(e.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<PlazeListEntity> response) {
                if (view != null) {
                    // Only feedList from response.data reaches the view, with the page it was asked
                    // for, which decides how the fragment adds it.
                    view.onListLoaded(request.p, response.data.feedList);
                }
            }
        });
    }

    @Override
    void likeFeed(long feedId, boolean likes) {
        view.showLoading();
        model.likeFeed(feedId, likes).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onLikeError();
                    view.onError(e.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> response) {
                if (view != null) {
                    // feedId and likes are captured from the call, so the view is told the state
                    // that was requested.
                    view.onLikeSuccess(feedId, likes);
                }
            }
        });
    }

    @Override
    void blockUser(String emUserId) {
        view.showLoading();
        model.blockUser(emUserId).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onBlockError();
                    view.onError(e.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> response) {
                if (view != null) {
                    view.onBlockSuccess(emUserId);
                }
            }
        });
    }
}
