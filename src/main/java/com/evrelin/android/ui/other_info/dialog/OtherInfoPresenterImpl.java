/*
 * Runs the block request. It shows the loading state, then subscribes to the model's result with a
 * MySubscriber tied to this presenter. The outcome goes to the view's success or failure callback,
 * and onFinish hides the loading state.
 */
package com.evrelin.android.ui.other_info.dialog;

import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class OtherInfoPresenterImpl extends OtherInfoContract.OtherInfoPresenter {

    @Override
    void block(HelloRequest helloRequest) {
        // Called without a null check, so a view must be attached when block starts.
        view.showLoading();
        model.requestBlock(helloRequest).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> result) {
                if (view != null) {
                    view.onBlockSuccess();
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onBlockFailed(e.getType());
                }
            }
        });
    }
}
