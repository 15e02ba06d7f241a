/*
 * Drives the short-video screen. Each method sends a request through the model and subscribes with
 * a MySubscriber, so each outcome leads to one view callback. The model and view fields come from
 * the Presenter base class. The view is read again inside every callback and skipped when it is
 * null, so a response that arrives after the view is detached changes nothing.
 */
package com.evrelin.android.ui.show;

import com.evrelin.android.bean.DislikeShortVideoRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.ShortVideoListRequest;
import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class ShowPresenterImpl extends ShowContract.ShowPresenter {

    @Override
    void loadVideos(ShortVideoListRequest request) {
        // The model field is copied into a local and checked. With no model attached, the request
        // is never sent and the view gets no callback of any kind.
        ShowContract.ShowModel model = this.model;
        if(model != null){
            model.fetchVideos(request).subscribe(new MySubscriber<ApiResult<List<ShortVideosBean>>>() {
                @Override
                protected void onFailure(ApiException2 exception) {
                    ShowContract.ShowView view = ShowPresenterImpl.this.view;
                    if(view!=null) view.onLoadVideosFailed();
                }
                @Override
                protected void onSuccess(ApiResult<List<ShortVideosBean>> result) {
                    ShowContract.ShowView view = ShowPresenterImpl.this.view;
                    // The list goes to the view exactly as getData() returns it. There is no null
                    // or empty check here, so showVideos must handle an empty page.
                    if(view!=null) view.showVideos(result.getData());
                }
                @Override
                protected void onFinish() {}
            });
        }
    }

    @Override
    void dislikeVideo(DislikeShortVideoRequest request) {
        ShowContract.ShowModel model = this.model;
        if(model != null){
            model.dislikeVideo(request).subscribe(new MySubscriber<ApiResult<Void>>() {
                @Override
                protected void onFailure(ApiException2 exception) {
                    ShowContract.ShowView view = ShowPresenterImpl.this.view;
                    if(view!=null) view.onDislikeFailed();
                }
                @Override
                protected void onSuccess(ApiResult<Void> result) {
                    ShowContract.ShowView view = ShowPresenterImpl.this.view;
                    // The result body is not read. Any call that reaches onSuccess counts as a
                    // successful dislike.
                    if(view!=null) view.onDislikeSuccess();
                }
                @Override
                protected void onFinish() {}
            });
        }
    }

    @Override
    void sendHello(UserBean user) {
        // Unlike the other two methods, this one passes the presenter itself to the MySubscriber
        // constructor. The request is built only from the user's sD field.
        model.sendHello(new HelloRequest(user.sD)).subscribe(new MySubscriber<ApiResult<HelloResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                ShowContract.ShowView view = ShowPresenterImpl.this.view;
                if(view!=null){
                    // The user captured from the method argument is returned together with the
                    // type from ApiException2, so the view can react per user and per error type.
                    view.onHelloFailed(user, exception.getType());
                }
            }
            @Override
            protected void onSuccess(ApiResult<HelloResponse> result) {
                ShowContract.ShowView view = ShowPresenterImpl.this.view;
                if(view!=null) {
                    // The response body is read from the data field and handed to the view along
                    // with the user it was sent for.
                    view.onHelloSuccess(user, result.data);
                }
            }
            @Override
            protected void onFinish() {

            }
        });
    }
}
