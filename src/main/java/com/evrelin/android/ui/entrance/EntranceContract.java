/*
 * Declares the MVP contract for the entrance screen: the view callbacks the presenter drives after
 * a login attempt, the presenter's three entry actions, and the model's network calls, each
 * returning a Flowable stream of ApiResult. The presenter is tied directly to EntranceActivity as its
 * view type, not to the EntranceView interface.
 */
package com.evrelin.android.ui.entrance;

import com.evrelin.android.bean.FacebookEnterRequest;
import com.evrelin.android.bean.GoogleEnterRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.ThirdPartsResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface EntranceContract {
    interface EntranceView extends MvpView {
        void onLoginFailed();

        void onNeedRegister(LoginResponse response);

        void onLoginSuccess(LoginResponse response);

        void showThirdParts(ThirdPartsResponse thirdParts);
        void onFacebookAuthFailed();
        void onGoogleAuthFailed();
    }

    abstract class EntrancePresenter extends Presenter<EntranceModel, EntranceActivity> {
        /**
         * These methods are package-private, so only classes in this package can call or implement
         * them.
         */
        abstract void enterWithFacebook(FacebookEnterRequest request);
        abstract void enterWithGoogle(GoogleEnterRequest request);
        abstract void loadThirdParts();
    }

    interface EntranceModel extends Model {

        Flowable<ApiResult<LoginResponse>> loginWithFacebook(FacebookEnterRequest request);
        Flowable<ApiResult<ThirdPartsResponse>> getThirdParts();
        Flowable<ApiResult<LoginResponse>> loginWithGoogle(GoogleEnterRequest request);
    }
}
