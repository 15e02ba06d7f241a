/*
 * Turns a visitor request into a view update: loadVisitors subscribes to the model's stream with a
 * MySubscriber bound to this presenter. A failure goes to showError and a success goes to
 * showVisitors.
 */
package com.evrelin.android.ui.visitors;

import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class PeopleVisitedPresenterImpl extends PeopleVisitedContract.Presenter {
    @Override
    void loadVisitors() {
        // With no model attached nothing is requested and the view gets neither callback, so its
        // loading state stays.
        if (model != null) {
            model.fetchVisitors()
                    .subscribe(
                            new MySubscriber<ApiResult<List<UserBean>>>(this) {
                                @Override
                                protected void onFailure(ApiException2 ex) {
                                    // Guards against a view that is null when the result is
                                    // delivered.
                                    if (view != null) {
                                        view.showError();
                                    }
                                }

                                @Override
                                protected void onSuccess(ApiResult<List<UserBean>> t) {
                                    if (view != null) {
                                        // t.data is passed unchecked; a null list reaches
                                        // bindVisitors, which shows the empty state.
                                        view.showVisitors(t.data);
                                    }
                                }

                                @Override
                                protected void onFinish() {}
                            });
        }
    }
}
