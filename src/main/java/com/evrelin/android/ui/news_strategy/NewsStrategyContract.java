/*
 * Defines the MVP parts for looking up users by IM id. The model fetches a list of users for a
 * list of ids, the presenter takes a single id, and the view receives either the list or a network
 * error.
 */
package com.evrelin.android.ui.news_strategy;

import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import java.util.List;

import io.reactivex.Flowable;

public interface NewsStrategyContract {

    interface NewsStrategyModel extends Model {
        /**
         * The model takes a list of ids even though the presenter always sends one.
         */
        Flowable<ApiResult<List<UserBean>>> fetchUsers(List<String> imIds);
    }

    abstract class NewsStrategyPresenter extends Presenter<NewsStrategyModel, NewsStrategyView> {

        abstract void fetchUserInfo(String imId);
    }

    interface NewsStrategyView extends MvpView {
        void onNetworkError();

        void onUserLoaded(List<UserBean> users);
    }
}
