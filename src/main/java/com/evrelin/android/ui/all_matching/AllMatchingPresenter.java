/*
 * Subscribes to the model's fetchMatches for a given request and routes the outcome to the view: a
 * success passes the user list on, and a failure asks for the error state.
 */
package com.evrelin.android.ui.all_matching;

import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class AllMatchingPresenter extends AllMatchingContract.BasePresenter {

    @Override
    void loadData(MatchingSuccessDataRequest matchingSuccessDataRequest) {
        // With no model attached the request is dropped silently, and the screen stays in whatever
        // state it was in.
        if (model != null) {
            model.fetchMatches(matchingSuccessDataRequest)
                    .subscribe(new MySubscriber<ApiResult<MatchingSuccessDataBean>>(this) {
                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        protected void onFailure(ApiException2 exception) {
                            // The view may have gone by the time the response arrives, so each
                            // callback checks it first.
                            if (view != null) {
                                view.showError();
                            }
                        }

                        @Override
                        protected void onSuccess(ApiResult<MatchingSuccessDataBean> result) {
                            if (view != null) {
                                // Only result.data.list reaches the view; the other fields of
                                // MatchingSuccessDataBean are ignored.
                                view.showUsers(result.data.list);
                            }
                        }
                    });
        }
    }

}
