/*
 * Contract for the avatar upload flow: a presenter that uploads a File, a model that returns the
 * upload as a Flowable stream of ApiResult, and view callbacks for the response data or an integer
 * failure type.
 */
package com.evrelin.android.ui.modify_icon;

import com.evrelin.android.bean.ModifyIconResponse;
import com.braletro.slide.baselib.http.ApiResult;

import io.reactivex.Flowable;

import java.io.File;

public interface ModifyIconContract {
    /**
     * Unlike the login contract, the presenter here is bound to the View2 interface rather than to
     * a concrete activity.
     */
    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
        abstract void uploadFile(File file);
    }

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<ModifyIconResponse>> requestUploadIcon(File imgPath);
    }

    interface View2 extends com.braletro.slide.baselib.mvpframe.MvpView {
        void onUploadSuccess(ModifyIconResponse data);

        void onUploadFailed(int failureType);
    }
}
