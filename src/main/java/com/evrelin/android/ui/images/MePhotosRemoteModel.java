/*
 * Sends photo requests to ApiService through RetrofitManager. It builds a new service for each
 * call and passes the result through RxTransformers.schedulerTransformer before returning it to
 * the presenter.
 */
package com.evrelin.android.ui.images;

import app.api.ApiService;
import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePhotosRemoteModel implements MePhotosContract.Model {

    @Override
    public Flowable<ApiResult<UploadPhotoResponse>> uploadPhoto(File file) {
        String fileName = file.getName();
        // The MIME type comes from the file extension, so "a.png" gives "image/png". With no dot,
        // lastIndexOf yields -1, the substring starts at 0, and "photo" gives "image/photo".
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file);
        // Sent as a multipart part named "image" that carries the file's own name.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", fileName, requestBody);
        return RetrofitManager.getInstance().createService(ApiService.class).uploadPhoto(photo)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<UploadPhotoResponse>>> fetchPhotoList(NewsVipBannerRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class).getUploadPhotos(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> deletePhoto(UploadPhotoResponse body) {
        // Deletion sends the whole photo object as the body of reportUploadedPhoto.
        return RetrofitManager.getInstance().createService(ApiService.class).reportUploadedPhoto(body)
                .compose(RxTransformers.schedulerTransformer());
    }
}
