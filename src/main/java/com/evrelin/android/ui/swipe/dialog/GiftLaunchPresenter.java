/*
 * Asks the model to launch a gift and relays the outcome to the attached view. Loading is shown
 * first, a failure passes its error type on, and a success is forwarded only when it carries a
 * payload.
 */
package com.evrelin.android.ui.swipe.dialog;

import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class GiftLaunchPresenter extends GiftLaunchContract.GiftLaunchPresenter {

    @Override
    void requestGiftLaunch(GiftLaunchRequest request) {
        if (view != null) view.showLoading();
        model.launchGift(request).subscribe(new MySubscriber<ApiResult<GiftLaunchBean>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) view.onGiftLaunchFailed(e.getType());
            }

            @Override
            protected void onSuccess(ApiResult<GiftLaunchBean> o) {
                // A null result or null data produces no success callback, so the view hears about
                // that request only through hideLoading in onFinish.
                if (view != null && o != null && o.data != null) view.onGiftLaunchSuccess(o.data);
            }

            @Override
            protected void onFinish() {
                if (view != null) view.hideLoading();
            }
        });
    }
}
