/*
 * Declares the team-list roles. The model returns a Flowable of ApiResult for one page request, and
 * the presenter turns it into showTeamList or onLoadFailed calls on the view.
 */
package com.evrelin.android.ui.team;

import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface TeamContract {

    interface TeamModel extends Model {
        Flowable<ApiResult<TeamListResponse>> fetchTeamList(TeamDataRequest request);
    }

    interface TeamView extends MvpView {
        void showTeamList(TeamListResponse response);
        void onLoadFailed(int errorCode);
    }

    abstract class TeamPresenter extends Presenter<TeamModel, TeamView> {
        /**
         * Package-private, so only classes in this package can call or implement it.
         */
        abstract void requestTeamList(TeamDataRequest request);
    }
}
