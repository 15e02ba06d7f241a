/*
 * Drives the avatar upload: it shows loading, subscribes to the model's upload stream through
 * MySubscriber, and maps the result to the view. An error's type goes to onUploadFailed and the
 * response data to onUploadSuccess. Loading is hidden in onFinish, and each callback checks view
 * for null first.
 */
package com.evrelin.android.ui.modify_icon;

import com.evrelin.android.bean.ModifyIconResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;

public class ModifyIconPresenter extends ModifyIconContract.Presenter {
    @Override
    void uploadFile(File imgPath) {
        view.showLoading();

        model.requestUploadIcon(imgPath).subscribe(new MySubscriber<ApiResult<ModifyIconResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null)
                    view.onUploadFailed(exception.getType());
            }

            @Override
            protected void onFinish() {
                if (view != null)
                    view.hideLoading();
            }

            @Override
            protected void onSuccess(ApiResult<ModifyIconResponse> result) {
                if (view != null)
                    view.onUploadSuccess(result.data);
            }
        });
    }
}
