/*
 * Declares the MVP contract for private images, gifts and private-message consumption in a chat.
 * The presenter issues requests through the model and reports results to the view. Each model call
 * returns Flowable of ApiResult. The position, IMMessage and receiver values the presenter takes
 * reappear in the matching view callbacks, so each result can be tied back to the chat item that
 * asked for it.
 */
package com.evrelin.android.ui.news_detail;

import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.bean.BuyPrivateImageBean;
import com.evrelin.android.bean.BuyPrivateImageRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import androidx.annotation.NonNull;

public interface PrivateImageContract {
    interface PrivateImageView extends MvpView{
        //获取到了新的私密照片信息
        void onPrivateImageLoaded(PrivateImageBean data, int position, IMMessage imMessage, boolean receiver);
        void onPriceLoaded(int price);
        void setLoading(boolean loading);
        void onMembershipChecked(boolean empty);
        void onConsumeFailed(int message);

        void onGiftLaunchFailed(int count);

        //消耗私密消息成功
        void onConsumeSuccess(IMMessage imMessage);

        void onGiftLaunched(GiftLaunchBean data);

        //购买私密照片成功后
        void onBuyPrivateImageSuccess(BuyPrivateImageBean data, int position, IMMessage imMessage);
    }

    interface PrivateImageModel extends Model{
        Flowable<ApiResult<Void>> requestConsumePrivateMessage(@NonNull ConsumePrivateMessageRequest request);
        Flowable<ApiResult<PrivateImageBean>> requestPrivateImage(@NonNull PrivateImageRequest request);

        Flowable<ApiResult<GiftLaunchBean>> requestGiftLaunch(@NonNull GiftLaunchRequest request);

        Flowable<ApiResult<BuyPrivateImageBean>> requestBuyPrivateImage(@NonNull BuyPrivateImageRequest request);

    }

    /**
     * The abstract methods have no access modifier, so they are package-private: implementations
     * and callers must sit in com.evrelin.android.ui.news_detail.
     */
    abstract class PrivateImagePresenter extends Presenter<PrivateImageModel,PrivateImageView>{
        abstract void bindLifecycle(LifecycleOwner owner);
        /**
         * position, imMessage and receiver are separate from the request and match the parameters
         * of onPrivateImageLoaded.
         */
        abstract void loadPrivateImage(@NonNull PrivateImageRequest request, int position, IMMessage imMessage, boolean receiver);
        abstract void launchGift(@NonNull GiftLaunchRequest request);
        /**
         * position and imMessage match the parameters of onBuyPrivateImageSuccess.
         */
        abstract void buyPrivateImage(@NonNull BuyPrivateImageRequest request, int position, IMMessage imMessage);
        /**
         * Unlike the others, the message comes before the request; success is reported through
         * onConsumeSuccess with that message.
         */
        abstract void consumePrivateMessage(IMMessage imMessage, @NonNull ConsumePrivateMessageRequest request);
    }
}
