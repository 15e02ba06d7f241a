/*
 * Sends a like through the model and reports the outcome back to the post viewer.
 */
package com.evrelin.android.ui.plaze_layer;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class PlazeLayerPresenterImpl extends PlazeLayerContract.PlazeLayerPresenter {

    @Override
    void like(long timestamp, boolean flag) {
        // The view is told to apply the like only from onNext, with the same feed id and flag that
        // were asked for. Errors pass on only ex.getType(), and both paths skip the view once it
        // is null.
        model.requestLike(timestamp, flag).subscribe(new MySubscriber<ApiResult<Object>>(this) {

            @Override
            protected void onFailure(ApiException2 ex) {
                if (null != view) {
                    view.onLikeFailed(ex.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> result) {
                if (null != view) {
                    view.requestLike(timestamp, flag);
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
