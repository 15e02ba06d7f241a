/*
 * Fetches one page of the team list through ApiService.getTeamList. The service is created from
 * RetrofitManager on every call, and the call is passed through compose with
 * RxTransformers.schedulerTransformer() before it is returned.
 */
package com.evrelin.android.ui.team;

import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class TeamRepository implements TeamContract.TeamModel {
    @Override
    public Flowable<ApiResult<TeamListResponse>> fetchTeamList(TeamDataRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getTeamList(request)
                .compose(RxTransformers.schedulerTransformer());

    }
}
