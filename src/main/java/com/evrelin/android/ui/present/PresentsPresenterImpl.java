/*
 * Runs a presents request through the model and routes the outcome to the activity.
 */
package com.evrelin.android.ui.present;

import com.evrelin.android.bean.PresentsRequest;
import com.evrelin.android.bean.PresentsResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class PresentsPresenterImpl extends PresentsContract.PresentsPresenter {

    @Override
    void requestPresents(PresentsRequest request) {
        // With no model attached, the request is dropped and no callback reaches the view.
        if (model != null) {
            model.fetchPresents(request).subscribe(new MySubscriber<ApiResult<PresentsResponse>>(this) {

                @Override
                protected void onFailure(ApiException2 ex) {
                    if (null != view) {
                        // Errors reach the view twice: first the message through onError, then the
                        // numeric type through onRequestError.
                        view.onError(ex.getMessage());
                        view.onRequestError(ex.getType());
                    }
                }

                @Override
                protected void onSuccess(ApiResult<PresentsResponse> result) {
                    if (null != view) {
                        // Only the response's data field is handed on, and the rest of ApiResult
                        // goes unused.
                        view.onPresentsLoaded(result.data);
                    }
                }

                @Override
                protected void onFinish() {
                }
            });
        }
    }
}
