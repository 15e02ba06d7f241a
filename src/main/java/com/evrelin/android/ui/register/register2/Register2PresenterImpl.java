/*
 * Runs the face upload by showing loading on the view, subscribing to the model's result and
 * routing failure or success back to the view. Loading is hidden in onFinish rather than in each
 * outcome branch.
 */
package com.evrelin.android.ui.register.register2;

import com.evrelin.android.bean.UserFaceResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import okhttp3.MultipartBody;

public class Register2PresenterImpl extends Register2Contract.Register2Presenter {
    @Override
    void uploadFace(MultipartBody.Part file) {
        view.showLoading();
        if (model != null) {
            model.uploadFace(file)
                .subscribe(new MySubscriber<ApiResult<UserFaceResponse>>(this) {
                    @Override
                    protected void onFailure(ApiException2 e) {
                        // Each callback checks view for null before using it.
                        if (view != null) {
                            view.onUploadFailed();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<UserFaceResponse> r) {
                        if (view != null) {
                            // Only the data field of the ApiResult wrapper is passed to the view,
                            // which then copies its image URLs onto the user.
                            view.onUploadSuccess(r.data);
                        }
                    }
                });
        }
    }
}
