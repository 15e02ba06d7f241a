/*
 * MVP contract for the password screen: the model offers one call for a first password and one for
 * a change, the view gets success or an error code and message, and the presenter picks between
 * the two calls.
 */
package com.evrelin.android.ui.set_pwd;

import com.evrelin.android.bean.SetPasswordRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface SetPwdContract {

    interface SetPwdModel extends Model {
        Flowable<ApiResult<Void>> setPassword(SetPasswordRequest request);

        Flowable<ApiResult<Void>> modifyPassword(SetPasswordRequest request);

    }

    interface SetPwdView extends MvpView {
        void onPasswordSet();

        void onSetPwdError(int code, String message);
    }

    abstract class SetPwdPresenter extends Presenter<SetPwdModel, SetPwdView> {
        abstract void updatePassword(boolean noPass, SetPasswordRequest request);
    }

}
