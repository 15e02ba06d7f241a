/*
 * Sends a report through the model and tells the view the outcome. Loading is shown first, success
 * ignores the returned payload and calls onReportSuccess, and failure forwards the error type to
 * onReportFailed.
 */
package com.evrelin.android.ui.tipoff;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;

public class TipOffPresenterImpl extends TipOffContract.TipOffPresenter {

    @Override
    void submitReport(String uid, int position, int type, String content, File image) {
        // view is not null-checked here, so submitReport needs an attached view; both views leave
        // showLoading empty.
        view.showLoading();
        model.postReport(uid, position, type, content, image).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) view.onReportFailed(e.getType());
            }

            @Override
            protected void onSuccess(ApiResult<Object> o) {
                if (view != null) view.onReportSuccess();
            }

            @Override
            protected void onFinish() {
                if (view != null) view.hideLoading();
            }
        });
    }
}
