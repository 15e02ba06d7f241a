/*
 * Drives the home screen: each method asks the model for one request and gives a MySubscriber to
 * subscribe, whose onSuccess and onFailure pass either the result data or the ApiException2 type code to
 * the matching view method. Every callback checks view for null first, since view may be null by
 * the time a response arrives. The onFinish hooks are empty, so this presenter shows no loading
 * state.
 */
package com.evrelin.android.ui.home;

import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.HomeBannerResponse;
import com.evrelin.android.bean.HomeDataRequest;
import com.evrelin.android.bean.MuchHelloRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class HomePresenter extends HomeContract.HomePresenter {

    @Override
    void loadHomeData(HomeDataRequest request) {
        model.fetchHomeData(request)
                .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<List<UserBean>> t) {
                        if (view != null) view.onHomeDataLoaded(t.data);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null)
                            view.showErrorState(e.getType());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
        // Only page 1 also requests the banner, so pages 2 and later fetch just the user list. The
        // banner request is made after the user request is handed to subscribe, and each reports to the
        // view through its own callbacks.
        if (request.p == 1) {
            loadBanner();
        }
    }

    @Override
    void loadBanner() {
        model.fetchBanner()
                .subscribe(new MySubscriber<ApiResult<HomeBannerResponse>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<HomeBannerResponse> t) {
                        if (view != null) view.onBannerLoaded(t.data);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null)
                            view.onBannerHidden(e.getType());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    void sayHello(UserBean userBean) {
        // The request carries only userBean.sD, but the callbacks keep the whole userBean so the
        // view knows which user a reply or error belongs to.
        model.fetchHello(new HelloRequest(userBean.sD))
                .subscribe(new MySubscriber<ApiResult<HelloResponse>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<HelloResponse> t) {
                        if (view != null) view.onHelloSuccess(userBean, t.data);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null)
                            view.onHelloCheckResult(userBean, e.getType());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });

    }

    @Override
    void sendMuchHello(MuchHelloRequest request, String content) {
        model.fetchMuchHello(request)
                .subscribe(new MySubscriber<ApiResult<Object>>(this) {

                    @Override
                    protected void onSuccess(ApiResult<Object> resultDate) {
                        if (view != null) {
                            view.onMuchHelloSent(request, content);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 error) {
                        if (view != null)
                            view.onHelloFailed(error.getType());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

}
