/*
 * Declares the preview screen's MVP roles: the presenter loads the profile through the model, and
 * the model returns an ApiResult stream. The view is told of the outcome through either a success
 * callback carrying the response or an error callback carrying a type code.
 */
package com.evrelin.android.ui.modify_info.preview;

import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

public interface ModifyPreViewContract {
    abstract class ModifyPreViewBasePresenter extends Presenter<ModifyPreViewModel, ModifyPreViewView> {

        abstract void loadOtherInfo(OtherInfoRequest request);

    }

    interface ModifyPreViewView extends MvpView {

        void onLoadSuccess(OtherInfoResponse response);

        /**
         * The int is the ApiException2 type that the presenter forwards.
         */
        void onLoadError(int code);

    }


    interface ModifyPreViewModel extends Model {

        Flowable<ApiResult<OtherInfoResponse>> fetchOtherInfo(OtherInfoRequest request);


    }
}
