/*
 * Declares the three sides of the video screen. The model returns ApiResult streams for upload,
 * listing and deletion, the view receives one callback per outcome, and the presenter base ties a
 * MeVideosModel to a MeVideosView.
 */
package com.evrelin.android.ui.videos;

import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadVideoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;
import com.braletro.slide.baselib.mvpframe.Model;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface MeVideosContract {
    interface MeVideosModel extends Model {
        Flowable<ApiResult<UploadVideoResponse>> uploadVideoFile(File file);

        Flowable<ApiResult<List<UploadVideoResponse>>> getVideoList(NewsVipBannerRequest request);

        Flowable<ApiResult<Void>> deleteVideo(UploadVideoResponse item);
    }

    interface MeVideosView extends MvpView {
        void onVideosLoaded(List<UploadVideoResponse> list);

        void onUploadSuccess(UploadVideoResponse item);

        /**
         * The int passed to each failure callback is the value of ApiException2.getType() from the
         * presenter.
         */
        void onUploadFailed(int type);

        void onLoadFailed(int type);

        void onDeleteFailed(int type);

        void onDeleteSuccess(UploadVideoResponse item);
    }

    abstract class MeVideosPresenterBase extends Presenter<MeVideosModel, MeVideosView> {

        /**
         * These methods are package-private, so only classes in this package can start these
         * requests.
         */
        abstract void uploadVideo(File file);

        abstract void loadVideos(NewsVipBannerRequest bannerRequest);

        abstract void deleteVideo(UploadVideoResponse item);
    }
}
