/*
 * Runs the post-comment screen's four requests with one shared pattern. Each method shows loading
 * on the view, subscribes to the model observable with a MySubscriber tied to this presenter, and
 * maps the three outcomes onto the view. onError calls the action-specific failure callback and
 * then view.onError with the exception message. onFinish hides loading, and onSuccess calls the
 * action-specific success callback. Every callback checks view for null first because it runs
 * after the request returns.
 */
package com.evrelin.android.ui.comment;

import com.evrelin.android.bean.CommentListResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class PlazaCommentPresenterImpl extends PlazaCommentContract.PlazaCommentPresenter {
    @Override
    void loadComments(int pageIndex, int pageSize, long feedId) {
        // Shown before the request starts and hidden only in onFinish.
        view.showLoading();
        model.getComments(pageIndex, pageSize, feedId)
                .subscribe(new MySubscriber<ApiResult<CommentListResponse>>(this) {
                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null) {
                            // The failure callback runs before the generic onError message, so the
                            // list state switches to error or keeps existing comments first.
                            view.onCommentsLoadFailed();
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
                    protected void onSuccess(ApiResult<CommentListResponse> commentListResponseApiResult) {
                        if (view != null) {
                            // The response data is handed over as is. The activity refreshes the
                            // list and its state from it.
                            view.onCommentsLoaded(commentListResponseApiResult.data);
                        }
                    }
                });
    }

    @Override
    void sendComment(String content, long feedId) {
        view.showLoading();
        model.sendComment(content, feedId)
                .subscribe(new MySubscriber<ApiResult<Object>>(this) {
                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null) {
                            // onCommentFailed shows a toast, and view.onError then receives the
                            // server message as well.
                            view.onCommentFailed();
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
                    protected void onSuccess(ApiResult<Object> commentResponse) {
                        if (view != null) {
                            // The view clears the input and reloads, so no comment data from the
                            // reply is used.
                            view.onCommentSent();
                        }
                    }
                });
    }

    @Override
    void sendHello(String userId) {
        view.showLoading();
        model.sayHello(userId).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onHelloFailed();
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
            protected void onSuccess(ApiResult<Object> commentResponse) {
                if (view != null) {
                    // The userId from the call, not the reply, goes back to the view, which emits
                    // it to close any screen showing that author.
                    view.onHelloSent(userId);
                }
            }
        });
    }

    @Override
    void likeFeed(long feedId, boolean isSelected) {
        view.showLoading();
        model.likePlaze(feedId, isSelected)
                .subscribe(new MySubscriber<ApiResult<Object>>(this) {
                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null) {
                            // The view leaves the like button unchanged on failure, so it still
                            // shows the last confirmed state.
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

                    @Override
                    protected void onSuccess(ApiResult<Object> apiResult) {
                        if (view != null) {
                            // Echoes the requested state. The view treats it as the new like state
                            // and stores it in the tag for the next toggle.
                            view.onLikeChanged(feedId, isSelected);
                        }
                    }
                });
    }
}
