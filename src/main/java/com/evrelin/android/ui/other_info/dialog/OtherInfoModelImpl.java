/*
 * Builds the service from the RetrofitManager singleton on every call, sends the given
 * HelloRequest through replyHello, and applies RxTransformers.schedulerTransformer() before
 * returning the result for the presenter to subscribe to.
 */
package com.evrelin.android.ui.other_info.dialog;

import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;
import io.reactivex.Flowable;

public class OtherInfoModelImpl implements OtherInfoContract.OtherInfoModel {

    @Override
    public Flowable<ApiResult<Object>> requestBlock(HelloRequest request) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .replyHello(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
