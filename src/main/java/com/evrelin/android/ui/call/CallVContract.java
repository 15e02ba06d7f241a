/*
 * Defines the MVP contract for the video call screen: the model's network calls returning reactive
 * ApiResult streams, the view callbacks the screen implements, and the requests the screen makes
 * of its presenter.
 */
package com.evrelin.android.ui.call;

import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.QuickTextBean;
import com.evrelin.android.bean.QuickTextRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import androidx.annotation.NonNull;

import java.util.List;

public interface CallVContract {

    interface CallModel extends Model {

        Flowable<ApiResult<List<UserBean>>> searchUsers(String keyword);

        Flowable<ApiResult<QuickTextBean>> fetchQuickTexts(@NonNull QuickTextRequest params);

        Flowable<ApiResult<CallAllowBean>> allowCall(@NonNull CallAllowRequest params);

    }

    /**
     * Implemented by CallVActivity, whose handlers react to the outcomes of the presenter requests
     * below.
     */
    interface CallView extends MvpView {

        void onUserInfoLoaded(UserBean data);

        void onUserInfoFailed();

        void onQuickTextsLoaded(List<String> texts);

        void onCallAllowed(CallAllowBean data);

        void onCallAborted();
    }


    /**
     * CallVActivity calls requestQuickTexts and requestCallAllow from its listeners and
     * requestUserInfo after setup.
     */
    abstract class CallPresenter extends Presenter<CallModel, CallView> {

        abstract void requestUserInfo(String imId);

        abstract void requestQuickTexts(@NonNull QuickTextRequest params);

        abstract void requestCallAllow(@NonNull CallAllowRequest params);

    }


}
