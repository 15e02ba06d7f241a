/*
 * Runs the account binding requests that come from the activity and reports each outcome back to
 * the view. Each operation gets its Flowable from the model and passes subscribe a MySubscriber whose
 * onSuccess, onFailure and onFinish map to the view's success, failure and loading callbacks.
 * Link and unlink show loading before the call and hide it in onFinish; fetching bind info shows
 * no loading, so its onFinish does nothing. Every callback checks view for null before using it.
 */
package com.evrelin.android.ui.user_set;

import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.UBRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class UserSetPresenterImpl extends UserSetContract.UserSetPresenter {
    @Override
    void linkFacebook(BFbRequest bfRequest) {
        // showLoading is called without a null check, so the view must be attached when a link
        // starts; the same holds for linkGoogle and unlink.
        view.showLoading();
        model.linkFacebook(bfRequest).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onSuccess(ApiResult<Void> result) {
                if (view != null) {
                    view.onFacebookLinkSuccess();
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // Only the exception type is passed on; for links the activity shows the same
                    // failure toast whatever the type is.
                    view.onFacebookLinkFailed(e.getType());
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
    void linkGoogle(BGRequest bgRequest) {
        view.showLoading();
        model.linkGoogle(bgRequest).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onSuccess(ApiResult<Void> result) {
                if (view != null) {
                    view.onGoogleLinkSuccess();
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onGoogleLinkFailed(e.getType());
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
    void unlink(UBRequest ubRequest) {
        view.showLoading();
        model.unlink(ubRequest).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onSuccess(ApiResult<Void> result) {
                if (view != null) {
                    // The anonymous subscriber captures ubRequest, so the view gets back the exact
                    // request it sent and can tell which provider row to reset.
                    view.onUnlinkSuccess(ubRequest);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onUnlinkFailed(e.getType());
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
    void fetchBindInfo() {
        model.fetchBindInfo().subscribe(new MySubscriber<ApiResult<List<BindInfoResponse>>>(this) {
            @Override
            protected void onSuccess(ApiResult<List<BindInfoResponse>> result) {
                // A null result is dropped, but a null data list is still passed on; showBindInfo
                // returns early on it and leaves the provider rows hidden.
                if (view != null && result != null) {
                    view.showBindInfo(result.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // The activity's onBindInfoFailed does nothing, so a failed fetch leaves the
                    // rows hidden and shows no message.
                    view.onBindInfoFailed(e.getType());
                }
            }

            @Override
            protected void onFinish() {
            }
        });

    }
}
