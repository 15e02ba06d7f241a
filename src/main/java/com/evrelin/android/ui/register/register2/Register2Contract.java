/*
 * Ties the upload screen, presenter and model together: the view receives the upload outcome, the
 * presenter is bound to the concrete activity and starts the upload, and the API returns the
 * server reply wrapped in ApiResult.
 */
package com.evrelin.android.ui.register.register2;

import com.evrelin.android.bean.UserFaceResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

public interface Register2Contract {
    interface Register2View extends MvpView {
        void onUploadSuccess(UserFaceResponse response);
        void onUploadFailed();
    }

    abstract class Register2Presenter extends Presenter<Register2Api, Register2UploadFaceActivity> {
         abstract void uploadFace(MultipartBody.Part file);
    }

    interface Register2Api extends Model {
        Flowable<ApiResult<UserFaceResponse>> uploadFace(MultipartBody.Part file);
    }
}
