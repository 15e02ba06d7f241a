/*
 * Defines the three roles of the like-history screen: the view receives loaded lists, swipe
 * results and failures, the model returns a Flowable of ApiResult for each server call, and the
 * presenter joins them with fetch and swipe methods.
 */
package com.evrelin.android.ui.like_history;

import androidx.annotation.NonNull;

import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 喜欢历史页 MVP 契约
 */
public interface LikeHistoryContract {
    interface LikeHistoryView extends MvpView {
        void onLikeHistoryLoaded(List<UserBean> users);
        void onGiftsLoaded(List<GiftBean> gifts);
        void onGiftsFailed();
        void onSwipeResult(SwipeCardResponse response, UserBean user);
        /**
         * Receives the type of a failed swipe's ApiException2 as passed on by the presenter.
         */
        void onError(int errorType);
        /**
         * Reported only for failed history fetches, whatever the page number.
         */
        void onLoadFailed();
    }

    interface LikeHistoryModelApi extends Model {
        Flowable<ApiResult<List<UserBean>>> getLikeHistory(LikeHistoryRequest request);
        Flowable<ApiResult<SwipeCardResponse>> postSwipe(SwipeCardRequest request);
        Flowable<ApiResult<List<GiftBean>>> getGifts(@NonNull GiftRequest request);
    }

    abstract class LikeHistoryBasePresenter extends Presenter<LikeHistoryModelApi, LikeHistoryView> {
        /**
         * Package-private, so only classes in this package can start these requests.
         */
        abstract void fetchLikeHistory(LikeHistoryRequest request);
        abstract void swipeCard(SwipeCardRequest request, UserBean user);
        abstract void fetchGifts(@NonNull GiftRequest request);
    }
}
