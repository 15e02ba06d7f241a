/*
 * Declares the MVP contract for the post-comment screen. The view receives one success and one
 * failure callback for each of its four actions: loading comments, sending a comment, liking and
 * sending hello. The model returns each request as an ApiResult observable, and the presenter is
 * typed against the activity.
 */
package com.evrelin.android.ui.comment;

import com.evrelin.android.bean.CommentListResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface PlazaCommentContract {

    interface PlazaCommentView extends MvpView {
        void onCommentSent();

        void onCommentsLoaded(CommentListResponse response);

        void onCommentFailed();

        void onCommentsLoadFailed();

        /**
         * Receives the same feed id and requested state that were passed to likeFeed, not values
         * read from the server reply.
         */
        void onLikeChanged(long feedId, boolean isLiked);

        void onLikeFailed();

        /**
         * Gets back the userId that was given to sendHello.
         */
        void onHelloSent(String userId);

        void onHelloFailed();
    }

    interface PlazaCommentModel extends Model {
        Flowable<ApiResult<CommentListResponse>> getComments(int pageIndex, int pageSize, long feedId);

        Flowable<ApiResult<Object>> sendComment(String content, long feedId);

        Flowable<ApiResult<Object>> likePlaze(long feedId, boolean isLike);

        Flowable<ApiResult<Object>> sayHello(String userId);
    }

    /**
     * The view type is PlazaCommentActivity itself rather than the PlazaCommentView interface.
     */
    abstract class PlazaCommentPresenter extends Presenter<PlazaCommentModel, PlazaCommentActivity> {
        abstract void loadComments(int pageIndex, int pageSize, long feedId);

        abstract void sendComment(String content, long feedId);

        abstract void likeFeed(long feedId, boolean isLike);

        abstract void sendHello(String userId);
    }
}
