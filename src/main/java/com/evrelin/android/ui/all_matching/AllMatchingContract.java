/*
 * Defines the MVP contract for the matching screen: Model returns the network call as a Flowable of
 * ApiResult, BasePresenter's loadData subscribes to it, and View2 receives either the user list or
 * an error.
 */
package com.evrelin.android.ui.all_matching;

import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface AllMatchingContract {

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<MatchingSuccessDataBean>> fetchMatches(MatchingSuccessDataRequest request);
    }

    interface View2 extends MvpView {
        void showUsers(List<UserBean> userBeanList);
        void showError();
    }

    abstract class BasePresenter extends Presenter<AllMatchingContract.Model, AllMatchingContract.View2> {
        /**
         * Package-private, so only callers in this package, such as the activity, can start a
         * load.
         */
        abstract void loadData(MatchingSuccessDataRequest request);
    }
}
