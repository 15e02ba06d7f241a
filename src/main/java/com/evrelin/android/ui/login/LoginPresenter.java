/*
 * Runs login in two stages. First the server login goes through the model. Then the returned
 * user's mD and IM token are used for a NIM AuthService login. The view gets onLoginSuccess only
 * when both succeed. A server error calls onLoginFailed, while an IM failure or exception only
 * shows a global toast. Every callback checks view for null before using it.
 */
package com.evrelin.android.ui.login;

import com.evrelin.android.R;
import com.evrelin.android.bean.LoginRequest;
import com.evrelin.android.bean.LoginResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.utils.ToastUtils2;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    void login(LoginRequest request) {
        view.showLoading();

        // With no model nothing is requested.
        if (model != null) {
            model.requestLogin(request).subscribe(new MySubscriber<ApiResult<LoginResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 exception) {
                    if (view != null)
                        view.onLoginFailed();
                }

                @Override
                protected void onFinish() {
                    if (view != null)
                        view.hideLoading();
                }

                @Override
                protected void onSuccess(ApiResult<LoginResponse> loginResponseApiResult) {
                    if (view != null) {
                        // Loading is shown again so the indicator covers the IM login, which
                        // finishes in its own callback after this onNext returns.
                        view.showLoading();
                        AuthService authService = NIMClient.getService(AuthService.class);
                        // The IM account is the response user's mD field and the token is
                        // imAccessToken from the same response.
                        LoginInfo loginInfo = new LoginInfo(loginResponseApiResult.data.user.mD, loginResponseApiResult.data.imAccessToken);
                        authService.login(loginInfo).setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                if (view != null) {
                                    // The server response reaches the view only here, after IM
                                    // authentication has also succeeded.
                                    view.onLoginSuccess(loginResponseApiResult.data);
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                // showGlobal takes no view, so the toast is shown even when view
                                // is already null.
                                ToastUtils2.show(R.string.login_failed);
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils2.show(R.string.login_failed);
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }

                        });
                    }

                }

            });
        }
    }
}
