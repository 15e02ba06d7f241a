/*
 * Runs the profile editing requests from ModifyInfoModel and sends each reply to the matching
 * View2 callback. Every method subscribes a MySubscriber built with this presenter, and its
 * onSuccess, onError and onFinish hooks carry the result back. Upload and save show a loading
 * indicator first and hide it in onFinish. The three load methods show no indicator and leave
 * onFinish empty. Each callback checks view for null, because it runs when the reply arrives, not
 * during the call.
 */
package com.evrelin.android.ui.modify_info;

import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MyImagesRequest;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyInfoPresenter extends ModifyInfoContract.Presenter {

    @Override
    void uploadIcon(File file) {
        // showLoading is called without a null check, so the view must be attached when uploadIcon
        // is called; the same holds for saveUser and uploadImages.
        view.showLoading();
        model.uploadIcon(file).subscribe(new MySubscriber<ApiResult<ModifyIconResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onIconUploadError(ex.getType());
                }
            }

            @Override
            protected void onFinish() {
                // hideLoading sits in onFinish so one path clears the indicator after both success
                // and error.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<ModifyIconResponse> apiResult) {
                if (view != null) {
                    // Only apiResult.data is passed on, so the view gets the ModifyIconResponse
                    // without its wrapper.
                    view.onIconUploaded(apiResult.data);
                }
            }
        });
    }

    @Override
    void saveUser(UserBean userInfo) {
        view.showLoading();
        model.saveUser(userInfo).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onSaveError(ex.getType());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> apiResult) {
                if (view != null) {
                    // The save reply body is typed Object and is not read; success is reported
                    // with no data.
                    view.onSaveSuccess();
                }
            }
        });
    }

    @Override
    void uploadImages(Map<String, RequestBody> stringRequestBodyMap, List<MultipartBody.Part> parts) {
        view.showLoading();
        model.uploadImages(stringRequestBodyMap, parts).subscribe(new MySubscriber<ApiResult<Object>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onImagesUploadError(ex.getType());
                    // This error path also passes the exception message to the view's general
                    // onError, in addition to the typed error callback.
                    view.onError(ex.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<Object> apiResult) {
                if (view != null) {
                    view.onImagesUploaded();
                }
            }
        });
    }

    @Override
    void loadMyImages(MyImagesRequest req) {
        // No loading indicator is shown for this request, which is why its onFinish below has
        // nothing to hide.
        model.fetchMyImages(req).subscribe(new MySubscriber<ApiResult<OtherInfoResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onMyImagesError(ex.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<OtherInfoResponse> apiResult) {
                if (view != null) {
                    view.onMyImagesLoaded(apiResult.data);
                }
            }

            // Left empty because loadMyImages never showed a loading indicator.
            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void loadUser() {
        model.fetchUser().subscribe(new MySubscriber<ApiResult<UserBean>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onUserLoadError(ex.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<UserBean> apiResult) {
                if (view != null) {
                    view.onUserLoaded(apiResult.data);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void loadOtherInfo(OtherInfoRequest req) {
        model.fetchOtherInfo(req).subscribe(new MySubscriber<ApiResult<OtherInfoResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null) {
                    view.onOtherInfoError(ex.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<OtherInfoResponse> apiResult) {
                if (view != null) {
                    view.onOtherInfoLoaded(apiResult.data);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
