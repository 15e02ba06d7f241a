package com.evrelin.android.ui.send_idea;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;

/**
 * Runs one feedback submission: shows loading, asks the model for the request stream, and hands subscribe
 * a MySubscriber that maps failure, success and finish onto the view.
 */
public class SendIdeaPresenterImpl extends SendIdeaContract.Presenter {
    @Override
    void submit(File imageFile, int type, String content, String email) {
        view.showLoading();
        model.sendIdea(imageFile, type, content, email)
                .subscribe(new MySubscriber<ApiResult<Void>>(this) {
                    @Override
                    protected void onFailure(ApiException2 error) {
                        // Every callback checks view for null, because view can be null by the
                        // time the callback runs.
                        if (view != null) {
                            view.showError(error.getType(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<Void> voidApiResult) {
                        if (view != null) {
                            view.onSendSuccess();
                        }
                    }
                });
    }
}
