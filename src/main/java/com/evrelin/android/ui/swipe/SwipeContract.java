/*
 * Defines the MVP contract for the swipe screen: model calls return Flowable streams of ApiResult, and
 * the presenter answers through view callbacks. The reset flag, and for cards the
 * GetSwipeDataResponse, are handed back unchanged, so the view can match each result or error code
 * to the request that caused it.
 */
package com.evrelin.android.ui.swipe;

import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface SwipeContract {

    interface SwipeView  extends MvpView {
        void showSwipeCard(SwipeCardResponse result, boolean reset, GetSwipeDataResponse result2);
        void showCardError(int code, boolean reset);
        void showSwipeData(List<GetSwipeDataResponse> result, boolean reset);
        void showError(int code);
    }

    interface SwipeModel extends Model {
        Flowable<ApiResult<SwipeCardResponse>> getSwipeCard(SwipeCardRequest request);
        Flowable<ApiResult<List<GetSwipeDataResponse>>> getSwipeData(GetSwipeDataRequest request);
    }

    abstract class SwipePresenter extends Presenter<SwipeModel, SwipeView> {
        abstract void loadSwipeCard(SwipeCardRequest request, boolean reset, GetSwipeDataResponse result);
        abstract void loadSwipeData(GetSwipeDataRequest request, boolean reset);
    }
}
