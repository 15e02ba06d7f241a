/*
 * Declares the report roles shared by TipOffActivity and TipOffDialog. The model posts a report
 * with an optional image, the presenter submits it, and the view hears back through
 * onReportSuccess or through onReportFailed with an error code.
 */
package com.evrelin.android.ui.tipoff;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.io.File;

public interface TipOffContract {
    interface TipOffModel extends Model {
        Flowable<ApiResult<Object>> postReport(String uid, int position, int type, String content, File image);
    }

    interface TipOffView extends MvpView {
        void onReportSuccess();

        void onReportFailed(int errorCode);
    }

    abstract class TipOffPresenter extends Presenter<TipOffModel, TipOffView> {
        abstract void submitReport(String uid, int position, int type, String content, File image);
    }
}
