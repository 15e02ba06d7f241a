/*
 * Forwards each like-history request to ApiService and passes every resulting Flowable through
 * RxTransformers.schedulerTransformer() before returning it. It keeps no state beyond the service
 * instance, and errors and empty results are left to the caller.
 */
package com.evrelin.android.ui.like_history;

import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

/**
 * 喜欢历史页 Model 实现
 */
public class LikeHistoryModel implements LikeHistoryContract.LikeHistoryModelApi {
    /**
     * Created once per model instance from the RetrofitManager singleton and shared by all three
     * calls.
     */
    private final ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<UserBean>>> getLikeHistory(LikeHistoryRequest request) {
        return api.getLikeHistory(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<SwipeCardResponse>> postSwipe(SwipeCardRequest request) {
        return api.swipeCard(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<GiftBean>>> getGifts(GiftRequest request) {
        // Returns the raw ApiResult stream; checks for a null result or null data are done by the
        // presenter.
        return api.getGiftList(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
