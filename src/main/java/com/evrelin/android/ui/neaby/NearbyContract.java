/*
 * Defines the three roles of the nearby-users screen. The presenter asks the model for users and
 * reports back to the view through `onUsersLoaded` or `onRequestFailed`.
 */
package com.evrelin.android.ui.neaby;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

@Deprecated
public interface NearbyContract {

    interface NearbyView extends MvpView {

        /**
         * 用户列表加载成功后调用
         */
        void onUsersLoaded(List<UserBean> data);

        void onRequestFailed();
    }

    interface NearbyModel extends Model {

        Flowable<ApiResult<List<UserBean>>> fetchUsers(NearbyRequest request);
    }

    /**
     * The presenter's view type is the concrete `NearbyFragment`, not `NearbyView`, so only that
     * fragment can be attached.
     */
    abstract class NearbyPresenter extends Presenter<NearbyModel, NearbyFragment> {
        abstract void loadUsers(NearbyRequest nearbyRequest);
    }
}
