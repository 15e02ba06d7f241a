/*
 * Ties the post viewer's like flow together: the presenter's like call goes to the model's
 * requestLike stream. The view then gets either requestLike on success or onLikeFailed with an
 * error code.
 */
package com.evrelin.android.ui.plaze_layer;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface PlazeLayerContract {
    interface PlazeLayerView extends MvpView {
        void requestLike(long timestamp, boolean flag);

        void onLikeFailed(int errorCode);
    }

    abstract class PlazeLayerPresenter extends Presenter<PlazeLayerModel, PlazeLayerView> {
        abstract void like(long timestamp, boolean flag);
    }

    interface PlazeLayerModel extends Model {
        Flowable<ApiResult<Object>> requestLike(long timestamp, boolean flag);
    }
}
