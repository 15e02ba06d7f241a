/*
 * Defines the three roles of the photo screen: the View2 callbacks the activity implements, the
 * Model calls that return each server reply as an ApiResult inside Flowable, and the Presenter
 * operations that join them. Each presenter operation ends in either one success callback or one
 * error callback on the view.
 */
package com.evrelin.android.ui.images;

import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface MePhotosContract {

    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<MePhotosContract.Model, MePhotosContract.View2> {
        /**
         * These are package-private, so only classes in this package, such as MePhotosActivity,
         * can call them.
         */
        abstract void uploadPhoto(File file);
        abstract void loadPhotos(NewsVipBannerRequest request);
        abstract void deletePhoto(UploadPhotoResponse tmpUser);
    }

    interface View2 extends MvpView {
        void onListLoaded(List<UploadPhotoResponse> data);
        void onUploadSuccess(UploadPhotoResponse data);
        void onDeleteSuccess(UploadPhotoResponse data);
        void showNetworkError(int errCode);
        void showListError(int errCode);
        void showUploadError(int errCode);
    }

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<UploadPhotoResponse>> uploadPhoto(File file);
        Flowable<ApiResult<List<UploadPhotoResponse>>> fetchPhotoList(NewsVipBannerRequest request);
        Flowable<ApiResult<Void>> deletePhoto(UploadPhotoResponse body);
    }
}
