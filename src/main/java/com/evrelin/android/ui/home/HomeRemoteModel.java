/*
 * Implements the home model by building each request on an ApiService taken from the
 * RetrofitManager singleton and returning it as a Flowable of ApiResult. Every method passes the same
 * RxTransformers.schedulerTransformer() to compose before returning, so all five calls share one
 * pipeline shape. No state is kept between calls, and HomePresenter reaches these methods through
 * the model it holds.
 */
package com.evrelin.android.ui.home;

import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.HomeBannerResponse;
import com.evrelin.android.bean.HomeDataRequest;
import com.evrelin.android.bean.MuchHelloRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

public class HomeRemoteModel implements HomeContract.HomeModel {

    @Override
    public Flowable<ApiResult<Object>> fetchMuchHello(MuchHelloRequest request) {
        // The service is fetched from RetrofitManager on every call rather than kept in a field,
        // and the request object is passed to ApiService unchanged.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .sendMuchHello(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<SwipeCardResponse>> fetchSwipeCard(SwipeCardRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .swipeCard(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<HelloResponse>> fetchHello(HelloRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .sendHello(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchHomeData(HomeDataRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getHomeUsers(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<HomeBannerResponse>> fetchBanner() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getHomeBanner()
                .compose(RxTransformers.schedulerTransformer());
    }
}
