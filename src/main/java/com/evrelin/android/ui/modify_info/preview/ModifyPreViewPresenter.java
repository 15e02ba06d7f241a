/*
 * Loads the preview profile by subscribing to the model's stream, and forwards either the response
 * data or the error type to the view.
 */
package com.evrelin.android.ui.modify_info.preview;

import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class ModifyPreViewPresenter extends ModifyPreViewContract.ModifyPreViewBasePresenter {


    @Override
    void loadOtherInfo(OtherInfoRequest request) {
        // The subscriber is built with this presenter, and its callbacks run in the order the
        // MySubscriber base defines.
        model.fetchOtherInfo(request).subscribe(new MySubscriber<ApiResult<OtherInfoResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                // With no view attached, the result is dropped, so a late response after the view
                // is gone never touches it.
                if (view != null) {
                    view.onLoadError(e.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<OtherInfoResponse> result) {
                // Only result.data is forwarded; the rest of the ApiResult is not used.
                if (view != null) {
                    view.onLoadSuccess(result.data);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
