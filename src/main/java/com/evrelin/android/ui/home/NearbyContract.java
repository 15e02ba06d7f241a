/*
 * Declares the nearby screen's three roles: a model that returns the user list as a Flowable of
 * ApiResult, a view that receives either that list or an int error code, and a presenter base that
 * ties the two together through Presenter.
 */
package com.evrelin.android.ui.home;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface NearbyContract {

    interface NearbyModel extends Model {
        Flowable<ApiResult<List<UserBean>>> fetchNearby(NearbyRequest request);
    }

    interface NearbyView extends MvpView {
        void showNearby(List<UserBean> nearby);
        void showNearbyError(int errorCode);
    }

    abstract class NearbyPresenterBase extends Presenter<NearbyModel, NearbyView> {
        abstract void loadNearby(NearbyRequest request);
    }
}
