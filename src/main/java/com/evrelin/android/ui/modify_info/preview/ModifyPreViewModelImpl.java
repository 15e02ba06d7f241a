/*
 * Builds the profile request through the shared Retrofit service and applies the shared scheduler
 * transformer to the returned stream, so callers get it ready to subscribe to.
 */
package com.evrelin.android.ui.modify_info.preview;

import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class ModifyPreViewModelImpl implements ModifyPreViewContract.ModifyPreViewModel {
    @Override
    public Flowable<ApiResult<OtherInfoResponse>> fetchOtherInfo(OtherInfoRequest request) {
        // A service instance is created on every call from RetrofitManager's singleton.
        return RetrofitManager.getInstance().createService(ApiService.class).getOtherInfo(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
