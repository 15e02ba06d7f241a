/*
 * Links the visitor screen's MVP roles: the model yields one visitor request stream, and the view
 * receives either the list or an error. The presenter is bound to PeopleVisitedActivity itself
 * rather than to View2.
 */
package com.evrelin.android.ui.visitors;

import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.util.List;

public interface PeopleVisitedContract {
    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<List<UserBean>>> fetchVisitors();
    }

    interface View2 extends MvpView {
        void showVisitors(List<UserBean> users);

        void showError();
    }

    abstract class Presenter extends
            com.braletro.slide.baselib.mvpframe.Presenter<Model, PeopleVisitedActivity> {
        abstract void loadVisitors();
    }
}
