/*
 * Declares the three roles of the purchase screens in a model-view-presenter split: BuyModel
 * exposes one Flowable of ApiResult per server call, BuyPresenter declares the requests a screen
 * may trigger, and BuyView receives the results. BuyModelImpl implements the model, while
 * BuyMemberInfoActivity and BuyMemberShipActivity implement the view and reach the presenter
 * through their base activity's presenter field.
 */
package com.evrelin.android.ui.buy;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.NewsUnVipBannerRequest;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface BuyContract {

    /**
     * Every method returns the server reply wrapped in ApiResult; BuyModelImpl builds each one
     * from ApiService.
     */
    interface BuyModel extends Model {
        Flowable<ApiResult<VipDiamondResponseV2>> fetchVipDiamonds(VipDiamondRequest body);

        Flowable<ApiResult<DiamondStoneResponse>> fetchDiamondStones();

        Flowable<ApiResult<List<NewsUnVipBannerBean>>> fetchBanners(NewsUnVipBannerRequest body);

        Flowable<ApiResult<ExitBuyContentResponse>> fetchExitContent(ExitBuyContentRequest body);

        Flowable<ApiResult<List<NewsUnVipBannerBean>>> fetchDefaultBanners();
    }

    abstract class BuyPresenter extends Presenter<BuyModel, BuyView> {

        abstract void requestVipDiamonds(VipDiamondRequest body);

        /**
         * Takes a plain int, not a request body; BuyMemberShipActivity passes 1.
         */
        abstract void requestBanners(int adv);

        abstract void requestExitContent(ExitBuyContentRequest body);

        abstract void requestDiamondStones();
    }

    interface BuyView extends MvpView {
        void onLoadFailed(int note);

        void onPageLoaded(int code);

        void onPageError(int id);

        void onExitContentLoaded(ExitBuyContentResponse data);

        void onBannersLoaded(List<NewsUnVipBannerBean> l);

        void onBannerHidden(int type);

        void onDiamondStoneLoaded(DiamondStoneResponse response);

        void onVipDiamondLoaded(VipDiamondResponseV2 response);
    }

}
