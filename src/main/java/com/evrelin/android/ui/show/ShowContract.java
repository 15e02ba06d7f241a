/*
 * Declares the view, model and presenter roles for the short-video screen. The presenter sends a
 * request through a model method, and each outcome reaches the view as a matching success or
 * failure callback. Every model method returns a stream wrapping an ApiResult rather than a plain
 * value.
 */
package com.evrelin.android.ui.show;

import com.evrelin.android.bean.DislikeShortVideoRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.ShortVideoListRequest;
import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface ShowContract {
    interface ShowView extends MvpView {
        void showVideos(List<ShortVideosBean> videos);
        void onLoadVideosFailed();
        void onDislikeSuccess();
        void onDislikeFailed();
        /**
         * Both hello callbacks get back the UserBean that was passed to sendHello, so the view can
         * tell which user the result is for. The failure callback also gets the error type from
         * the failed call.
         */
        void onHelloSuccess(UserBean user, HelloResponse response);
        void onHelloFailed(UserBean user, int type);
    }

    interface ShowModel extends Model {
        Flowable<ApiResult<List<ShortVideosBean>>> fetchVideos(ShortVideoListRequest request);
        Flowable<ApiResult<Void>> dislikeVideo(DislikeShortVideoRequest request);
        Flowable<ApiResult<HelloResponse>> sendHello(HelloRequest request);
    }

    /**
     * The presenter methods are package-private, so only classes in this package can start these
     * requests.
     */
    abstract class ShowPresenter extends Presenter<ShowModel, ShowView> {
        abstract void loadVideos(ShortVideoListRequest request);
        abstract void dislikeVideo(DislikeShortVideoRequest request);
        //打招呼
        abstract void sendHello(UserBean user);
    }
}
