/*
 * Builds the network calls behind the video screen. Each method creates ApiService from
 * RetrofitManager, makes one request and applies RxTransformers.schedulerTransformer() to the
 * stream it returns.
 */
package com.evrelin.android.ui.videos;

import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadVideoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiService;

public class MeVideosRepository implements MeVideosContract.MeVideosModel {

    @Override
    public Flowable<ApiResult<UploadVideoResponse>> uploadVideoFile(File file) {
        final String fileName = file.getName();
        // The part is sent under the field name videoData, with the subtype taken from after the
        // last dot. For clip.mp4, lastIndexOf gives 4 and the subtype is mp4; with no dot the
        // index is -1, so the whole name is used.
        final MultipartBody.Part uploadHeadFile = MultipartBody.Part.createFormData("videoData", fileName, RequestBody.create(MediaType.parse("video/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file));

        return RetrofitManager.getInstance().createService(ApiService.class).uploadVideo(uploadHeadFile)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<UploadVideoResponse>>> getVideoList(NewsVipBannerRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class).getUploadVideos(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> deleteVideo(UploadVideoResponse item) {
        return RetrofitManager.getInstance().createService(ApiService.class).reportUploadedVideo(item)
                .compose(RxTransformers.schedulerTransformer());
    }
}
