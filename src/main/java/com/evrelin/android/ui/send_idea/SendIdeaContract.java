package com.evrelin.android.ui.send_idea;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Declares the send-idea MVP roles: the Model builds the request stream, the Presenter's submit
 * drives it, and View2 receives either an error code with its message or a success call.
 */
public interface SendIdeaContract {

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<Void>> sendIdea(File file, int type, String content, String email);
    }

    interface View2 extends MvpView {
        void showError(int errorCode, String errorMsg);

        void onSendSuccess();
    }

    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
        abstract void submit(File file, int type, String content, String email);
    }
}
