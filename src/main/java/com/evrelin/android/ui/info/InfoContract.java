/*
 * Defines the three MVP roles for the profile screen. InfoModel returns one ApiResult stream per
 * endpoint, InfoPresenterBase exposes a matching request method for each, and InfoView receives a
 * success and an error callback per request. A presenter request calls the model method of the
 * same topic and reports its data or error type to the view.
 */
package com.evrelin.android.ui.info;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.MemberShipResponse;
import com.evrelin.android.bean.UpImageHintResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface InfoContract {
    /**
     * Error callbacks carry an int type, except onLoadFailed, which the user-detail request uses
     * and which carries nothing.
     */
    interface InfoView extends MvpView {
        void onUserInfoError(int type);
        void onUserDetailLoaded(UserBean userBean);
        void onVipOptionsLoaded(VipDiamondResponseV2 bean);
        void onCountLoaded(int count);
        void onMemberShipError(int type);
        void onUpImageHintError(int type);
        void onCountError(int type);
        void onVipV2Error(int type);
        void onLoadFailed();
        void onUserLoaded(UserBean userBean);
        void onUpImageHintLoaded(UpImageHintResponse bean);
        void onVipV2Loaded(VipDiamondResponseV2 bean);
        void onDiamondError(int type);
        void onDiamondLoaded(DiamondStoneResponse diamondStoneResponse);

        void onVipOptionsError(int type);

        void onMemberShipLoaded(MemberShipResponse memberShipBean);
    }

    /**
     * The request methods are package-private, so callers must sit in com.evrelin.android.ui.info, as
     * InfoFragment does.
     */
    abstract class InfoPresenterBase extends Presenter<InfoModel, InfoView> {
        abstract void requestUserDetail();

        abstract void requestVipV2(VipDiamondRequest vipDiamondRequest);

        abstract void requestDiamond();

        abstract void requestMemberShip();

        abstract void requestUser();

        abstract void requestCount();

        abstract void requestVipOptions(VipDiamondRequest vipDiamondRequest);

        abstract void requestUpImageHint();
    }

    /**
     * Every method wraps its response in ApiResult, and the two VIP methods take the same
     * VipDiamondRequest type.
     */
    interface InfoModel extends Model {
        Flowable<ApiResult<UserBean>> loadUserDetail();

        Flowable<ApiResult<UpImageHintResponse>> loadUpImageHint();

        Flowable<ApiResult<VipDiamondResponseV2>> loadVipV2(VipDiamondRequest vipDiamondRequest);

        Flowable<ApiResult<Integer>> loadCount();

        Flowable<ApiResult<VipDiamondResponseV2>> loadVipOptions(VipDiamondRequest vipDiamondRequest);

        Flowable<ApiResult<UserBean>> loadUser();

        Flowable<ApiResult<DiamondStoneResponse>> loadDiamond();

        Flowable<ApiResult<MemberShipResponse>> loadMemberShip();
    }
}
