/*
 * Runs the call screen's requests and turns the results into view callbacks. Each request method
 * does nothing unless model is set. Each one subscribes with subscribe to the stream that CallModel
 * returns, using a MySubscriber whose onSuccess and onFailure forward to view. Every callback
 * checks view again when the response arrives, so a result that comes back while view is null is
 * dropped. onFinish is empty everywhere, so no shared cleanup runs after a request.
 */
package com.evrelin.android.ui.call;

import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.QuickTextBean;
import com.evrelin.android.bean.QuickTextRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class CallPresenter extends CallVContract.CallPresenter {

    @Override
    void requestUserInfo(String imId) {
        if (null != model) {
            // This is the only subscriber here built with the presenter passed to MySubscriber;
            // the other two use the no-argument constructor.
            model.searchUsers(imId).subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                @Override
                protected void onSuccess(ApiResult<List<UserBean>> listApiResult) {
                    if (null != view) {
                        // Only the first match is used: if the lookup returns three users,
                        // data.get(0) is shown. A null result, null data or an empty list is
                        // reported the same way as a network failure.
                        if (null != listApiResult && null != listApiResult.data && listApiResult.data.size() > 0) {
                            view.onUserInfoLoaded(listApiResult.data.get(0));
                        } else {
                            view.onUserInfoFailed();
                        }
                    }
                }

                @Override
                protected void onFailure(ApiException2 e) {
                    if (null != view) {
                        view.onUserInfoFailed();
                    }
                }

                @Override
                protected void onFinish() {
                }
            });
        }
    }

    @Override
    void requestQuickTexts(QuickTextRequest request) {
        if (null != model) {
            model.fetchQuickTexts(request).subscribe(new MySubscriber<ApiResult<QuickTextBean>>() {
                @Override
                protected void onSuccess(ApiResult<QuickTextBean> quickTextBeanApiResult) {
                    if (null != view) {
                        view.onQuickTextsLoaded(quickTextBeanApiResult.data.quickTextList);
                    }
                }

                // A failed quick-text load sends nothing to the view, so it keeps whatever list it
                // already shows.
                @Override
                protected void onFailure(ApiException2 e) {
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    @Override
    void requestCallAllow(CallAllowRequest request) {
        // Loading is shown before the null check on model, and nothing here hides it.
        // onCallAllowed and onCallAborted are the only signals the view gets that the request
        // ended.
        if (null != view) {
            view.showLoading();
        }

        if (null != model) {
            model.allowCall(request).subscribe(new MySubscriber<ApiResult<CallAllowBean>>() {

                @Override
                protected void onSuccess(ApiResult<CallAllowBean> callAllowBeanApiResult) {
                    if (null != view) {
                        view.onCallAllowed(callAllowBeanApiResult.data);
                    }
                }

                @Override
                protected void onFailure(ApiException2 e) {
                    if (null != view) {
                        view.onCallAborted();
                    }
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

}
