/*
 * Declares the recharge list screen's three roles: the view receives a page of orders or an error
 * type, the model fetches one page per request, and the presenter joins them through requestList.
 */
package com.evrelin.android.ui.recharge_list;

import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.RechargeListResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface RechargeListContract {
    interface RechargeListView extends MvpView {

        void showRechargeList(List<RechargeListResponse> list);

        void showError(int type);
    }

    interface RechargeListModel extends Model {

        /**
         * The MatchingSuccessDataRequest passed here carries the page number and page size that
         * the activity tracks.
         */
        Flowable<ApiResult<List<RechargeListResponse>>> fetchRechargeList(MatchingSuccessDataRequest request);
    }

    abstract class RechargeListPresenter extends Presenter<RechargeListModel, RechargeListView> {

        abstract void requestList(MatchingSuccessDataRequest request);
    }
}
