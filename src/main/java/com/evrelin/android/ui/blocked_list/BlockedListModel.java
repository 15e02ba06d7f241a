/*
 * Wraps the blocked-list and unblock calls of one ApiService instance, created when the model is
 * built, and applies RxTransformers.schedulerTransformer through compose to each.
 */
package com.evrelin.android.ui.blocked_list;

import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.bean.UnBlockUserRequest;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class BlockedListModel implements BlockedListContract.Model {

    private ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<BlockedListResponse>>> fetchBlockedList() {
        return api.getBlockedList()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> unblockUser(UnBlockUserRequest request) {
        return api.unblockUser(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
