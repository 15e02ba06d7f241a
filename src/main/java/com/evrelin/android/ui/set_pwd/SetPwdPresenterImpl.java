/*
 * Routes a password request to the matching model call and reports the outcome to the view.
 */
package com.evrelin.android.ui.set_pwd;

import com.evrelin.android.bean.SetPasswordRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import io.reactivex.Flowable;

public class SetPwdPresenterImpl extends SetPwdContract.SetPwdPresenter {
    @Override
    void updatePassword(boolean noPass, SetPasswordRequest request) {
        // The loading shown here is hidden in onFinish; noPass true selects setPassword, false
        // selects modifyPassword.
        view.showLoading();
        Flowable<ApiResult<Void>> obs = noPass ? model.setPassword(request) : model.modifyPassword(request);
        obs.subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onSuccess(ApiResult<Void> voidApiResult) {
                // Each callback checks view for null because the screen may be gone by the time
                // the response arrives.
                if (view != null) {
                    view.onPasswordSet();
                }
            }

            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    // The exception's type is passed on as the error code, and its message goes to
                    // the toast.
                    view.onSetPwdError(exception.getType(), exception.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });


    }


}
