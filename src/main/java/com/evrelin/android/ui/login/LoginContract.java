/*
 * Declares the three roles of the login flow: a presenter that starts login, a model that returns
 * the login call as a Flowable stream of ApiResult, and view callbacks for success and failure.
 */
package com.evrelin.android.ui.login;

import com.evrelin.android.bean.LoginRequest;
import com.evrelin.android.bean.LoginResponse;
import com.braletro.slide.baselib.http.ApiResult;

import io.reactivex.Flowable;

public interface LoginContract {
    /**
     * The presenter's view type is LoginActivity itself, not the View2 interface.
     */
    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<LoginContract.Model, LoginActivity> {
        abstract void login(LoginRequest request);
    }

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<LoginResponse>> requestLogin(LoginRequest request);
    }

    interface View2 extends com.braletro.slide.baselib.mvpframe.MvpView {
        void onLoginSuccess(LoginResponse data);

        void onLoginFailed();
    }
}
