/*
 * Looks up one user by IM id and hands the result to the view. Unlike the block presenter, it
 * never shows or hides loading: the message pop-ups call showLoading before fetchUserInfo and
 * hideLoading in both onUserLoaded and onNetworkError.
 */
package com.evrelin.android.ui.news_strategy;

import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.Arrays;
import java.util.List;

public class NewsStrategyPresenterImpl extends NewsStrategyContract.NewsStrategyPresenter {
    @Override
    void fetchUserInfo(String imId) {
        // Arrays.asList wraps the single id in a fixed-size, one-element list.
        model.
                fetchUsers(Arrays.asList(imId)).
                subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                    @Override
                    protected void onFinish() {
                        // the view hides the loading state itself
                    }

                    @Override
                    protected void onSuccess(ApiResult<List<UserBean>> result) {
                        if (view != null) {
                            // result.data is passed as is; a null or empty list makes the views
                            // just close.
                            view.onUserLoaded(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null) {
                            // Every failure type is reported the same way, as a network error.
                            view.onNetworkError();
                        }
                    }
                });
    }
}
