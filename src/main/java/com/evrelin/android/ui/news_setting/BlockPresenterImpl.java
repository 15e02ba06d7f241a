/*
 * Runs a block request for the bound view. It shows loading, subscribes to the model's call, and
 * reports either success or the exception type back to the view, hiding loading in onFinish.
 */
package com.evrelin.android.ui.news_setting;

import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class BlockPresenterImpl extends BlockContract.BlockPresenter {

    @Override
    void requestBlock(HelloRequest request) {
        // The view is used here without a null check, so requestBlock must be called while the
        // view is attached; the callbacks below check for null because the view may detach before
        // the response arrives.
        this.view.showLoading();
        model.postBlock(request)
                .subscribe(new MySubscriber<ApiResult<Object>>(this) {
                    @Override
                    protected void onFinish() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(ApiResult<Object> result) {
                        if (view != null) view.onBlockSuccess();
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        // The exception's getType value is what the view receives as its error
                        // code.
                        if (view != null) view.onBlockFailed(e.getType());
                    }
                });
    }
}
