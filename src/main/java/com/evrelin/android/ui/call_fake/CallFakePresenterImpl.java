/*
 * Drives the fake-call screen by subscribing to the model's observables with MySubscriber.
 * checkUserVideo turns the outcome into exactly one view callback: onUserVideoChecked with the
 * flag from the response data, or onUserVideoFailed. cancelFakeCall fires the cancel request
 * through the model.
 */
package com.evrelin.android.ui.call_fake;

import com.evrelin.android.bean.IsUserVideoBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

public class CallFakePresenterImpl extends CallFakeContract.CallFakePresenter {
    @Override
    void cancelFakeCall() {
        // With no model attached, neither method sends a request or calls the view.
        if (model != null) {
            model.cancelCall().compose(RxTransformers.schedulerTransformer()).subscribe(new MySubscriber<ApiResult<Void>>() {
                @Override
                protected void onFailure(ApiException2 e) {

                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onSuccess(ApiResult<Void> voidApiResult) {

                }
            });
        }
    }

    @Override
    void checkUserVideo() {
        // Nothing is requested while model is null, so the view gets no callback at all in that
        // case.
        if (model != null) {
            model.getUserVideo().subscribe(new MySubscriber<ApiResult<IsUserVideoBean>>(this) {
                @Override
                protected void onFailure(ApiException2 e) {
                    // view is checked again here because this runs after the request returns, when
                    // view may have been cleared.
                    if (view != null) {
                        view.onUserVideoFailed();
                    }
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onSuccess(ApiResult<IsUserVideoBean> apiResult) {
                    // A success with null data counts as a failure, so the view always gets one of
                    // its two callbacks while it is attached.
                    if (view != null && apiResult.data != null) {
                        view.onUserVideoChecked(apiResult.data.flagWY832d);
                    } else {
                        if (view != null) {
                            view.onUserVideoFailed();
                        }
                    }
                }
            });
        }
    }
}
