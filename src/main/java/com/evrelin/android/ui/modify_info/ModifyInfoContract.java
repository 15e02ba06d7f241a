/*
 * Defines the contract for the profile editing screen. The view starts an operation on the
 * Presenter, the Presenter runs the matching Model request, and the result comes back through one
 * success callback and one error callback on View2. For example, uploadIcon always ends in either
 * onIconUploaded or onIconUploadError.
 */
package com.evrelin.android.ui.modify_info;

import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MyImagesRequest;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ModifyInfoContract {
    /**
     * The request methods are package-private and abstract, so only classes in this package can
     * start them; ModifyInfoPresenter supplies their bodies.
     */
    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
        abstract void uploadIcon(File file);

        abstract void saveUser(UserBean userInfo);

        abstract void uploadImages(Map<String, RequestBody> stringRequestBodyMap, List<MultipartBody.Part> parts);

        abstract void loadMyImages(MyImagesRequest req);

        abstract void loadUser();

        abstract void loadOtherInfo(OtherInfoRequest req);

    }

    /**
     * Each method builds one server request whose result is wrapped in ApiResult; fetchMyImages
     * and fetchOtherInfo both return OtherInfoResponse.
     */
    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<ModifyIconResponse>> uploadIcon(File file);

        Flowable<ApiResult<Object>> saveUser(UserBean userInfo);

        Flowable<ApiResult<Object>> uploadImages(Map<String, RequestBody> stringRequestBodyMap, List<MultipartBody.Part> parts);

        Flowable<ApiResult<OtherInfoResponse>> fetchMyImages(MyImagesRequest req);

        Flowable<ApiResult<UserBean>> fetchUser();

        Flowable<ApiResult<OtherInfoResponse>> fetchOtherInfo(OtherInfoRequest req);
    }

    interface View2 extends MvpView {
        void onIconUploaded(ModifyIconResponse data);

        /**
         * Each error callback gets the int from ApiException2.getType, not the exception itself.
         */
        void onIconUploadError(int type);

        void onSaveSuccess();

        void onSaveError(int type);

        void onImagesUploaded();

        void onImagesUploadError(int type);

        void onMyImagesLoaded(OtherInfoResponse data);

        void onMyImagesError(int type);

        void onUserLoaded(UserBean data);

        void onUserLoadError(int type);

        void onOtherInfoLoaded(OtherInfoResponse data);

        void onOtherInfoError(int type);
    }

}
