/*
 * Ties the home screen's three MVP roles together. The model returns each request as a Flowable of
 * ApiResult, the presenter declares the actions the view invokes, and the view gets the outcomes
 * through callbacks such as onHomeDataLoaded or onHelloCheckResult.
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
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface HomeContract {
    interface HomeView extends MvpView {
        /**
         * Gets the request together with the message typed in the dialog, which HomeFragment then
         * sends to banner users.
         */
        void onMuchHelloSent(MuchHelloRequest request, String message);

        void onHelloCheckResult(UserBean userBean, int errorCode);

        void onHelloFailed(int errorCode);

        void onHelloSuccess(UserBean userBean, HelloResponse response);

        void onBannerHidden(int errorCode);

        void onHomeDataLoaded(List<UserBean> items);

        void showErrorState(int errorCode);

        void onBannerLoaded(HomeBannerResponse response);
    }

    interface HomeModel extends Model {

        Flowable<ApiResult<Object>> fetchMuchHello(MuchHelloRequest request);

        Flowable<ApiResult<List<UserBean>>> fetchHomeData(HomeDataRequest request);

        Flowable<ApiResult<HomeBannerResponse>> fetchBanner();

        Flowable<ApiResult<SwipeCardResponse>> fetchSwipeCard(SwipeCardRequest hot);

        Flowable<ApiResult<HelloResponse>> fetchHello(HelloRequest request);
    }

    /**
     * The four operations are package-private and abstract, so only subclasses inside
     * com.evrelin.android.ui.home can implement them; HomeFragment calls them through its presenter
     * field.
     */
    abstract class HomePresenter extends Presenter<HomeModel, HomeView> {
        abstract void sendMuchHello(MuchHelloRequest request, String message);

        abstract void loadHomeData(HomeDataRequest request);

        abstract void loadBanner();

        abstract void sayHello(UserBean userBean);
    }
}
