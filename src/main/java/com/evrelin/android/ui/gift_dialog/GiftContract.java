/*
 * Defines the MVP contract for the gift dialog. GiftPresenter starts the three requests, GiftModel
 * returns each one as a stream of ApiResult, and GiftView receives the results as callbacks.
 */
package com.evrelin.android.ui.gift_dialog;

import com.evrelin.android.bean.DiamondCountBean;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.GiftRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface GiftContract {
    /**
     * Each method only starts a request; the outcome reaches the view later through a GiftView
     * callback, not through a return value.
     */
    abstract class GiftPresenter extends Presenter<GiftModel, GiftView> {

        abstract void fetchGifts(@androidx.annotation.NonNull GiftRequest request);

        abstract void sendGift(@androidx.annotation.NonNull GiftLaunchRequest request);

        abstract void fetchDiamondCount();

    }

    interface GiftModel extends Model {
        Flowable<ApiResult<List<GiftBean>>> getGifts(@androidx.annotation.NonNull GiftRequest request);

        Flowable<ApiResult<GiftLaunchBean>> sendGift(@androidx.annotation.NonNull GiftLaunchRequest request);

        Flowable<ApiResult<DiamondCountBean>> getDiamondCount();

    }

    interface GiftView extends MvpView {

        void onGiftsLoaded(List<GiftBean> data);

        void onGiftsLoadFailed();

        void onGiftLaunched(GiftLaunchBean response);

        void showDiamondCount(int count);

        /**
         * Receives the failure type from the API error as an int code, which the dialog uses to
         * choose a follow-up screen or message.
         */
        void onSendError(int errno);
    }
}
