/*
 * Fetches one page of recharge orders from the HTTP API built by RetrofitManager.
 */
package com.evrelin.android.ui.recharge_list;

import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.RechargeListResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class RechargeListModelImpl implements RechargeListContract.RechargeListModel {

    /**
     * Creates a new ApiService on every call, then applies RxTransformers.schedulerTransformer
     * through compose before returning to the presenter.
     */
    @Override
    public Flowable<ApiResult<List<RechargeListResponse>>> fetchRechargeList(MatchingSuccessDataRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getRechargeList(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
