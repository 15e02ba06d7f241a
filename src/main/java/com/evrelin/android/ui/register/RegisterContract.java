/*
 * Defines the register screen's view callbacks, its two server calls (register returns a
 * LoginResponse, fillUser an untyped result) and a presenter that issues them.
 */
package com.evrelin.android.ui.register;

import com.evrelin.android.bean.FillUserRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.RegisterRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface RegisterContract {
    interface RegisterView extends MvpView {
        void onSignUpSuccess(LoginResponse response);

        void showLoginFailed();

        void showSignUpFailed();

        void onFillUserSuccess();

    }

    interface RegisterModel extends Model {
        Flowable<ApiResult<LoginResponse>> register(RegisterRequest request);

        Flowable<ApiResult<Object>> fillUser(FillUserRequest request);
    }

    /**
     * The presenter is typed to RegisterGenderAndAgeActivity rather than RegisterView, so only
     * that activity can serve as its view.
     */
    abstract class RegisterPresenter extends Presenter<RegisterModel, RegisterGenderAndAgeActivity> {

        abstract void register(RegisterRequest request);

        abstract void fillUser(FillUserRequest request);
    }
}
