/*
 * Runs each profile action by asking the model for its request and subscribing with subscribe and a
 * MySubscriber given this presenter. Every subscriber routes success to the matching view success
 * callback, passing response.data where there is a payload. It routes failure to the error
 * callback with ex.getType(). onFinish is empty in all four, so this class keeps no shared loading
 * state.
 */
package com.evrelin.android.ui.other_info;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class OtherInfoPresenterImpl extends OtherInfoContract.OtherInfoPresenter {
    @Override
    void getOtherInfo(OtherInfoRequest request) {
        model.getOtherInfo(request)
                .subscribe(new MySubscriber<ApiResult<OtherInfoResponse>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        // The response arrives after the call returns, so view is checked for null
                        // before every callback; when view is null the result is dropped without
                        // notice.
                        if (view != null) {
                            view.onGetOtherInfoError(ex.getType());
                        }
                    }

                    // Left empty, so nothing runs after success or failure beyond the two
                    // callbacks.
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(ApiResult<OtherInfoResponse> response) {
                        if (view != null) {
                            // Only response.data reaches the view; the rest of the ApiResult is
                            // dropped here.
                            view.onGetOtherInfoSuccess(response.data);
                        }
                    }
                });
    }

    @Override
    void follow(FollowRequest request) {
        // Follow and unfollow share FollowRequest and differ only in the model method and the view
        // callbacks.
        model.follow(request)
                .subscribe(new MySubscriber<ApiResult<Void>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onFollowError(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(ApiResult<Void> response) {
                        // The Void body is ignored; only success itself is reported.
                        if (view != null) {
                            view.onFollowSuccess();
                        }
                    }
                });
    }

    @Override
    void unfollow(FollowRequest request) {
        model.unfollow(request)
                .subscribe(new MySubscriber<ApiResult<Void>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        // This uses the same type-only error path as the other actions; the view
                        // learns which action failed only from which callback is called.
                        if (view != null) {
                            view.onUnfollowError(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(ApiResult<Void> response) {
                        if (view != null) {
                            view.onUnfollowSuccess();
                        }
                    }
                });
    }

    @Override
    void sayHello(HelloRequest request) {
        model.sayHello(request)
                .subscribe(new MySubscriber<ApiResult<HelloResponse>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onSayHelloError(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(ApiResult<HelloResponse> response) {
                        if (view != null) {
                            // Hands the HelloResponse payload to the view unchanged.
                            view.onSayHelloSuccess(response.data);
                        }
                    }
                });
    }
}
