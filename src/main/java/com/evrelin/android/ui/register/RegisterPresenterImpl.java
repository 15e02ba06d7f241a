/*
 * Sends the register or profile-fill request and maps each outcome to a call on
 * RegisterGenderAndAgeActivity. Both methods show loading first, then subscribe through subscribe.
 * Success goes to onSignUpSuccess or onFillUserSuccess, failure goes to showLoginFailed or
 * showSignUpFailed, and onFinish hides loading.
 */
package com.evrelin.android.ui.register;

import com.evrelin.android.bean.FillUserRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.RegisterRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {
    /**
     * showLoading is called on view before any null check, so a view must be attached when this
     * runs.
     */
    @Override
    void fillUser(FillUserRequest request) {
        view.showLoading();
        if (model != null) {
            model.fillUser(request).subscribe(new MySubscriber<ApiResult<Object>>(this) {
                @Override
                protected void onSuccess(ApiResult<Object> result) {
                    // view is checked in every callback, so a reply that arrives while no view is
                    // attached is dropped.
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).onFillUserSuccess();
                    }
                }

                // A failed profile fill is reported with the sign-up failure message.
                @Override
                protected void onFailure(ApiException2 exception) {
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).showSignUpFailed();
                    }
                }

                @Override
                protected void onFinish() {
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).hideLoading();
                    }
                }
            });
        }
    }

    /**
     * On success, result.data is the new account's LoginResponse, which the activity then uses for
     * the NIM login.
     */
    @Override
    void register(RegisterRequest request) {
        view.showLoading();
        if (model != null) {
            model.register(request).subscribe(new MySubscriber<ApiResult<LoginResponse>>(this) {

                @Override
                protected void onSuccess(ApiResult<LoginResponse> result) {
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).onSignUpSuccess(result.data);
                    }
                }

                // A failed registration is reported with the login failure message, not the
                // sign-up one.
                @Override
                protected void onFailure(ApiException2 ee) {
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).showLoginFailed();
                    }
                }

                @Override
                protected void onFinish() {
                    if (view != null) {
                        ((RegisterGenderAndAgeActivity)view).hideLoading();
                    }
                }
            });
        }
    }
}
