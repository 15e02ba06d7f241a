/*
 * Declares the MVP contract for launching a gift. The model returns the API call as a Flowable,
 * the presenter sends a request, and the view gets either the result data or an error code.
 */
package com.evrelin.android.ui.swipe.dialog;

import androidx.annotation.NonNull;

import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface GiftLaunchContract {
    interface GiftLaunchModel extends Model {
        /**
         * Returns the request as a Flowable; nothing is sent until something subscribes.
         */
        Flowable<ApiResult<GiftLaunchBean>> launchGift(@NonNull GiftLaunchRequest request);
    }

    interface GiftLaunchView extends MvpView {
        void onGiftLaunchSuccess(GiftLaunchBean data);  // 礼物发送成功

        /**
         * Reports failure as an integer code only, not the exception.
         */
        void onGiftLaunchFailed(int errorCode);  // 礼物发送失败
    }

    abstract class GiftLaunchPresenter extends Presenter<GiftLaunchModel, GiftLaunchView> {
        /**
         * Package-private, so only classes in this package can call it.
         */
        abstract void requestGiftLaunch(GiftLaunchRequest request);
    }
}
