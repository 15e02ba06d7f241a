/*
 * Runs each photo operation against the model and turns the reply into one view callback through
 * MySubscriber's onSuccess, onFailure and onFinish hooks. Upload and delete show a loading state
 * first and hide it in onFinish. Listing shows no loading state and has an empty onFinish. Each
 * operation reports failure to its own view method: listing to showListError, upload to
 * showUploadError and delete to showNetworkError, each given the ApiException2 type.
 */
package com.evrelin.android.ui.images;

import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;
import java.util.List;

public class MePhotosPresenterImpl extends MePhotosContract.Presenter {

    @Override
    void uploadPhoto(File file) {
        // view is used here without a null check, so it must be attached when uploadPhoto is
        // called. The callbacks below check it again because they run later.
        view.showLoading();
        model.uploadPhoto(file).subscribe(new MySubscriber<ApiResult<UploadPhotoResponse>>(this) {
            @Override
            protected void onSuccess(ApiResult<UploadPhotoResponse> uploadPhotoResponseApiResult) {
                if (view != null) {
                    // data is passed through unchecked, so onUploadSuccess receives whatever the
                    // reply holds.
                    view.onUploadSuccess(uploadPhotoResponseApiResult.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.showUploadError(e.getType());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    void loadPhotos(NewsVipBannerRequest request) {
        model.fetchPhotoList(request).subscribe(new MySubscriber<ApiResult<List<UploadPhotoResponse>>>(this) {
            @Override
            protected void onSuccess(ApiResult<List<UploadPhotoResponse>> listApiResult) {
                if (view != null) {
                    // Hands the list object itself to the view, which inserts into it on page 1.
                    view.onListLoaded(listApiResult.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.showListError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void deletePhoto(UploadPhotoResponse tmpUser) {
        view.showLoading();
        model.deletePhoto(tmpUser).subscribe(new MySubscriber<ApiResult<Void>>(this) {
            @Override
            protected void onSuccess(ApiResult<Void> voidApiResult) {
                if (view != null) {
                    // Passes back the argument rather than the reply, since the reply's body is
                    // Void.
                    view.onDeleteSuccess(tmpUser);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.showNetworkError(e.getType());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
