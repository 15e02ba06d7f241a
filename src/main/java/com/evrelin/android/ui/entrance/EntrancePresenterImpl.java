/*
 * Runs the three entrance requests and turns their results into EntranceView callbacks. Facebook
 * and Google share one flow: show loading, call the model, then on success either send an
 * incomplete account to registration or log in to NIM with LoginInfo built from data.user.mD and
 * imAccessToken. Only after that second login does the view get onLoginSuccess, so a backend
 * success alone never opens the main screen. Loading is hidden in onFinish, and every callback
 * checks view for null before using it.
 */
package com.evrelin.android.ui.entrance;

import com.evrelin.android.R;
import com.evrelin.android.bean.FacebookEnterRequest;
import com.evrelin.android.bean.GoogleEnterRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.ThirdPartsResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.utils.ToastUtils2;

public class EntrancePresenterImpl extends EntranceContract.EntrancePresenter {

    @Override
    void enterWithFacebook(FacebookEnterRequest request) {
        // Called before the model null check, so view must be attached whenever this runs.
        view.showLoading();
        if(model!=null){
            model.loginWithFacebook(request).subscribe(new MySubscriber<ApiResult<LoginResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 apiException) {
                     if(view!=null){
                         view.showLoading();
                         view.onLoginFailed();
                     }
                }

                @Override
                protected void onFinish() {
                  if(view!=null){
                      view.hideLoading();
                  }
                }

                @Override
                protected void onSuccess(ApiResult<LoginResponse> objectApiResult) {
                   if(view!=null){
                       // dataComplete false sends the account to registration and skips the NIM
                       // login entirely.
                       if(!objectApiResult.data.dataComplete){
                           view.onNeedRegister(objectApiResult.data);
                       }
                       else{
                           AuthService authService = NIMClient.getService(AuthService.class);
                           // The NIM callback can arrive later than the backend response, so it
                           // checks view again before reporting success.
                           authService.login(new LoginInfo(objectApiResult.data.user.mD,objectApiResult.data.imAccessToken))
                                   .setCallback(new RequestCallback() {
                                       @Override
                                       public void onSuccess(Object o) {
                                           if(view!=null){
                                               view.onLoginSuccess(objectApiResult.data);
                                           }
                                       }

                                       @Override
                                       public void onFailed(int i) {
                                           // NIM failures on this path only show a toast; the view
                                           // gets no onLoginFailed call.
                                           ToastUtils2.show(R.string.facebook_auth_failure);
                                       }

                                       @Override
                                       public void onException(Throwable throwable) {
                                           ToastUtils2.show(R.string.facebook_auth_failure);
                                       }
                                   });
                       }
                   }
                }
            });
        }
    }

    @Override
    void enterWithGoogle(GoogleEnterRequest request) {
        view.showLoading();
        if(model!=null) {
            model.loginWithGoogle(request).subscribe(new MySubscriber<ApiResult<LoginResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 apiException) {
                    if (view != null) {
                        view.onLoginFailed();
                        view.hideLoading();
                    }
                }

                @Override
                protected void onFinish() {
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                @Override
                protected void onSuccess(ApiResult<LoginResponse> objectApiResult) {
                    // The dataComplete check here reads the response before the view check; only
                    // the onNeedRegister call is guarded.
                    if (!objectApiResult.data.dataComplete) {
                        if (view != null)
                            view.onNeedRegister(objectApiResult.data);
                    } else {
                        AuthService authService = NIMClient.getService(AuthService.class);
                        authService.login(new LoginInfo(objectApiResult.data.user.mD, objectApiResult.data.imAccessToken))
                                .setCallback(new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (view != null) {
                                            view.onLoginSuccess(objectApiResult.data);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int i) {
                                        // Unlike the Facebook path, NIM failures here are reported
                                        // through the view's onGoogleAuthFailed.
                                        if (view != null)
                                            view.onGoogleAuthFailed();
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        if (view != null)
                                            view.onGoogleAuthFailed();
                                    }
                                });
                    }

                }
            });
        }

    }

    @Override
    void loadThirdParts() {
        if(model!=null){
            model.getThirdParts().subscribe(new MySubscriber<ApiResult<ThirdPartsResponse>>(this) {
                @Override
                protected void onFailure(ApiException2 apiException) {

                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onSuccess(ApiResult<ThirdPartsResponse> objectApiResult) {
                    // Passes the response data straight to showThirdParts, which reads its
                    // isFacebook and isGoogle flags.
                    if(view!=null)
                        view.showThirdParts(objectApiResult.data);
                }
            });
        }
    }
}
