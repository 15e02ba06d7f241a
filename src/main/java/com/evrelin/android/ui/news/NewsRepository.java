/*
 * Implements NewsModel by calling one ApiService endpoint per method and applying the same
 * RxTransformers.schedulerTransformer() step to every result before returning it. No state is kept
 * beyond the service proxy, so each call builds its own request from the arguments given.
 */
package com.evrelin.android.ui.news;

import com.evrelin.android.bean.LastLikeMeResponse;
import com.evrelin.android.bean.LastLookMeResponse;
import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamUnreadResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class NewsRepository implements NewsContract.NewsModel {
    /**
     * Created once per repository from the RetrofitManager singleton and shared by all six fetch
     * methods.
     */
    private ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchUsersByIds(List<String> userIds) {
        // Wraps the id list in UserInfoByIMIdRequest; the list is the one the presenter received
        // alongside the recent contacts.
        return api.getUsersByImId(new UserInfoByIMIdRequest(userIds))
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<TeamUnreadResponse>> fetchTeamUnread(TeamDataRequest request) {
        return api.getTeamUnread(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<LastLikeMeResponse>> fetchLastLikeMe() {
        return api.getLastLikeMe()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<UserBean>> fetchCurrentUser() {
        // Reads the user detail endpoint; the presenter takes the like-me and look-me counts from
        // this response.
        return api.getUserDetail()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<MatchingSuccessDataBean>> fetchMatchingSuccess(MatchingSuccessDataRequest request) {
        return api.getMatchingSuccess(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<LastLookMeResponse>> fetchLastLookMe() {
        return api.getLastLookMe()
                .compose(RxTransformers.schedulerTransformer());
    }
}
