/*
 * Runs each plaza request from the model and turns its outcome into PlazaView callbacks. On
 * success the payload, or the echoed arguments, goes to the view; on failure the matching failure
 * callback runs, then onError with the exception message. Every request calls showLoading before
 * subscribing and hideLoading in onFinish. The view and model are inherited from Presenter, and
 * MySubscriber receives this presenter as its constructor argument.
 */
package com.evrelin.android.ui.plaza;

import com.evrelin.android.bean.PlazeCategoryListEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class PlazaPresenterImpl extends PlazaContract.PlazaPresenter {
    @Override
    void loadCategories() {
        // showLoading is called without a null check, so the view must be attached when a request
        // starts.
        view.showLoading();
        model.fetchCategories().subscribe(new MySubscriber<ApiResult<PlazeCategoryListEntity>>(this) {
            @Override
            protected void onFinish() {
                // Callbacks run after the request completes, so each one rechecks view for null
                // and drops the result if the view is gone.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<PlazeCategoryListEntity> result) {
                if (view != null) {
                    // Only result.data.list reaches the view, so result.data must be non-null
                    // here.
                    view.showCategories(result.data.list);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // The failure type reaches the view before the message, so the view's state
                    // updates run before onError.
                    view.onCategoryLoadFailed(e.getType());
                    view.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    void loadFeeds(PlazeListRequest req) {
        view.showLoading();
        model.fetchFeeds(req).subscribe(new MySubscriber<ApiResult<PlazeListEntity>>(this) {
            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<PlazeListEntity> result) {
                if (view != null) {
                    // The view decides from its own page counter whether this feedList replaces or
                    // extends its list.
                    view.showFeeds(result.data.feedList);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onFeedLoadFailed(e.getType());
                    view.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    void likeFeed(long feedId, boolean like) {
        view.showLoading();
        model.requestLike(feedId, like).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> result) {
                if (view != null) {
                    // Echoes the captured feedId and like back, so the view knows which feed
                    // changed and in which direction.
                    view.onLikeResult(feedId, like);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onLikeFailed();
                    view.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    void blockUser(String uid) {
        view.showLoading();
        model.requestBlock(uid).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> result) {
                if (view != null) {
                    // The uid passed in is returned on success; the response body is not used.
                    view.onBlockSuccess(uid);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onBlockFailed();
                    view.onError(e.getMessage());
                }
            }
        });
    }
}
