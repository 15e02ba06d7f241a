/*
 * Sends a block request to the server through the replyHello endpoint of a Retrofit-built
 * ApiService, with the shared scheduler transformer applied to the call.
 */
package com.evrelin.android.ui.news_setting;

import app.api.ApiService;
import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

public class BlockModelImpl implements BlockContract.BlockModel {
    private ApiService api;

    {
        // The instance initializer builds the service once per model, before any postBlock call
        // can use it.
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<Object>> postBlock(HelloRequest request) {
        return api.replyHello(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
