/*
 * Supplies the post-comment screen's network calls. Each method wraps its arguments in a request
 * bean, calls the matching ApiService endpoint, and passes the observable through compose with
 * RxTransformers.schedulerTransformer(). Unlike a model that keeps a service field, each call
 * creates the ApiService again from the RetrofitManager singleton.
 */
package com.evrelin.android.ui.comment;

import com.evrelin.android.bean.CommentListRequest;
import com.evrelin.android.bean.CommentListResponse;
import com.evrelin.android.bean.CommentRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class PlazaCommentModelImpl implements PlazaCommentContract.PlazaCommentModel {

    @Override
    public Flowable<ApiResult<CommentListResponse>> getComments(int pageIndex, int pageSize, long feedId) {
        // The page index, page size and feed id go into a CommentListRequest in the same order.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getCommentList(new CommentListRequest(pageIndex, pageSize, feedId))
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> sendComment(String content, long feedId) {
        // CommentRequest takes the feed id first and the content second, the reverse of this
        // method's parameter order.
        CommentRequest request = new CommentRequest(feedId, content);
        return RetrofitManager.getInstance().createService(ApiService.class)
                .postComment(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> likePlaze(long feedID, boolean isLike) {
        // isLike is forwarded unchanged. The activity passes the negation of the current like
        // state.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .likePlaze(new PlazeLikeRequest(feedID,isLike))
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> sayHello(String userId) {
        // The user id is sent through replyHello inside a HelloRequest.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .replyHello(new HelloRequest(userId))
                .compose(RxTransformers.schedulerTransformer());
    }
}
