/*
 * Requests a team page from the model and routes the result to the view. Loading is shown first,
 * errors forward their type to onLoadFailed, and a success hands the response's data to
 * showTeamList.
 */
package com.evrelin.android.ui.team;

import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class TeamPresenterImpl extends TeamContract.TeamPresenter {

    @Override
    void requestTeamList(TeamDataRequest request) {
        // This call does not check view for null, so a view must be attached when requestTeamList
        // runs.
        view.showLoading();
        model.fetchTeamList(request).subscribe(new MySubscriber<ApiResult<TeamListResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) view.onLoadFailed(e.getType());
            }

            @Override
            protected void onSuccess(ApiResult<TeamListResponse> teamListResponseApiResult) {
                if (view != null) view.showTeamList(teamListResponseApiResult.data);
            }

            @Override
            protected void onFinish() {
                if (view != null) view.hideLoading();
            }
        });
    }
}
