/*
 * Runs the video screen's three requests against MeVideosModel and reports each outcome to
 * MeVideosView. Upload and delete call showLoading before their request and hideLoading in
 * onFinish, while listing never touches the loading indicator. Every callback checks view for null
 * before using it, but the showLoading calls made before subscribing do not.
 */
package com.evrelin.android.ui.videos;

import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadVideoResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;
import java.util.List;

public class MeVideosPresenter extends MeVideosContract.MeVideosPresenterBase {
    @Override
    void uploadVideo(File file) {
        // Paired with the hideLoading in onFinish below.
        view.showLoading();
        model.uploadVideoFile(file)
                .subscribe(new MySubscriber<ApiResult<UploadVideoResponse>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onUploadFailed(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<UploadVideoResponse> item) {
                        if (view != null) {
                            // Only the data field is handed on, so the activity gets the uploaded
                            // video entry without its ApiResult wrapper.
                            view.onUploadSuccess(item.data);
                        }
                    }
                });
    }

    @Override
    void loadVideos(NewsVipBannerRequest bannerRequest) {
        model.getVideoList(bannerRequest)
                .subscribe(new MySubscriber<ApiResult<List<UploadVideoResponse>>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onLoadFailed(ex.getType());
                        }
                    }

                    // Left empty because the listing has no loading indicator to hide.
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(ApiResult<List<UploadVideoResponse>> listApiResult) {
                        if (view != null) {
                            // listApiResult.data goes to onVideosLoaded unchanged, so whatever the
                            // server returned is what gets inserted into on the first page.
                            view.onVideosLoaded(listApiResult.data);
                        }
                    }
                });
    }

    @Override
    void deleteVideo(final UploadVideoResponse item) {
        view.showLoading();
        model.deleteVideo(item)
                .subscribe(new MySubscriber<ApiResult<Void>>(this) {
                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onDeleteFailed(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<Void> voidApiResult) {
                        if (view != null) {
                            view.onDeleteSuccess(item);
                        }
                    }
                });
    }
}
