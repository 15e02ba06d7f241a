/*
 * Loads one page of notifications by subscribing to the model's stream and hands either the page
 * data or the error type to the view.
 */
package com.evrelin.android.ui.my_notify;

import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class MyNotifyPresenter extends MyNotifyContract.MyNotifyBasePresenter {


    @Override
    void loadNotifies(MyNotifyRequest request) {
        model.fetchNotifies(request).subscribe(new MySubscriber<ApiResult<MyNotifyResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                // Results that arrive with no view attached are dropped.
                if (view != null) {
                    view.onLoadError(e.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<MyNotifyResponse> result) {
                if (view != null) {
                    // Only result.data reaches the view, which uses its size for paging.
                    view.showNotifies(result.data);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
