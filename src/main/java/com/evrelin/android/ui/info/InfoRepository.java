/*
 * Implements InfoModel by building ApiService from the RetrofitManager singleton on every call and
 * combining the endpoint's result with RxTransformers.schedulerTransformer(). The class holds no
 * state, so its methods may be called in any order and from several presenters. Each method maps
 * one contract method to one ApiService endpoint.
 */
package com.evrelin.android.ui.info;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.MemberShipResponse;
import com.evrelin.android.bean.UpImageHintResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class InfoRepository implements InfoContract.InfoModel {
    @Override
    public Flowable<ApiResult<UserBean>> loadUserDetail() {
        return RetrofitManager.getInstance().createService(ApiService.class).getUserDetail().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<UpImageHintResponse>> loadUpImageHint() {
        return RetrofitManager.getInstance().createService(ApiService.class).getUpImageHint().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<VipDiamondResponseV2>> loadVipV2(VipDiamondRequest vipDiamondRequest) {
        return RetrofitManager.getInstance().createService(ApiService.class).getVipDiamondV2(vipDiamondRequest).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Integer>> loadCount() {
        return RetrofitManager.getInstance().createService(ApiService.class).getCount().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<VipDiamondResponseV2>> loadVipOptions(VipDiamondRequest vipDiamondRequest) {
        return RetrofitManager.getInstance().createService(ApiService.class).getVipDiamondV2(vipDiamondRequest).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<UserBean>> loadUser() {
        return RetrofitManager.getInstance().createService(ApiService.class).getUserDetail().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<DiamondStoneResponse>> loadDiamond() {
        // The balance read here reaches tvDiamond1 through onDiamondLoaded.
        return RetrofitManager.getInstance().createService(ApiService.class).getDiamondStone().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<MemberShipResponse>> loadMemberShip() {
        return RetrofitManager.getInstance().createService(ApiService.class).getMembership().compose(RxTransformers.schedulerTransformer());
    }
}
