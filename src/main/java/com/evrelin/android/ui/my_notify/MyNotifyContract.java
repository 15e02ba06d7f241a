/*
 * Declares the notification screen's MVP roles: the presenter loads a page of notifications
 * through the model, and the view receives either the page response or an error type code.
 */
package com.evrelin.android.ui.my_notify;

import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface MyNotifyContract {
    abstract class MyNotifyBasePresenter extends Presenter<MyNotifyModel, MyNotifyView> {

        /**
         * The request carries the page index and page size chosen by the view.
         */
        abstract void loadNotifies(MyNotifyRequest request);

    }

    interface MyNotifyView extends MvpView {

        void showNotifies(MyNotifyResponse response);

        void onLoadError(int code);

    }


    interface MyNotifyModel extends Model {

        Flowable<ApiResult<MyNotifyResponse>> fetchNotifies(MyNotifyRequest request);


    }
}
