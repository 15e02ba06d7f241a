/*
 * Implements the news presenter: each load method calls one model fetch and, on success, pushes
 * the result to the view. The like-me and look-me loads are two-step chains that take a user from
 * one response and a count from a second, current-user response. Both are started only through the
 * membership check in the bind methods. Every step re-checks model or view, so a null one at
 * response time drops the result. Most error and completion handlers are empty, so a failed
 * request leaves the view as it was; only the two contact loads report errors.
 */
package com.evrelin.android.ui.news;

import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.bean.LastLikeMeResponse;
import com.evrelin.android.bean.LastLookMeResponse;
import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamUnreadResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class NewsPresenterImpl extends NewsContract.NewsPresenter {
    /**
     * Chains two requests: the last like-me response supplies the user, then fetchCurrentUser
     * supplies recentLikeMeSize, and both go to showLikeMeUser together.
     */
    private void loadLikeMeUsers() {
        if (model != null) {
            model.fetchLastLikeMe()
                    .subscribe(new MySubscriber<ApiResult<LastLikeMeResponse>>(this) {
                        @Override
                        protected void onSuccess(ApiResult<LastLikeMeResponse> response) {
                            if (model != null) {
                                // Captured before the second request so the inner callback can
                                // pair it with a count from a different response.
                                UserBean user = response.data.user;
                                model.fetchCurrentUser()
                                        .subscribe(new MySubscriber<ApiResult<UserBean>>() {
                                            @Override
                                            protected void onSuccess(ApiResult<UserBean> r) {
                                                if (view != null) {
                                                    view.showLikeMeUser(user, r.data.recentLikeMeSize);
                                                }
                                            }

                                            @Override
                                            protected void onFailure(ApiException2 e) {
                                            }

                                            @Override
                                            protected void onFinish() {
                                            }
                                        });
                            }
                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    /**
     * Same two-step chain as loadLikeMeUsers, but the count shown with the user comes from the
     * current user's rvw field.
     */
    private void loadLookMeUsers() {
        if (model != null) {
            model.fetchLastLookMe()
                    .subscribe(new MySubscriber<ApiResult<LastLookMeResponse>>(this) {
                        @Override
                        protected void onSuccess(ApiResult<LastLookMeResponse> response) {
                            if (model != null) {
                                UserBean user = response.data.user;
                                model.fetchCurrentUser()
                                        .subscribe(new MySubscriber<ApiResult<UserBean>>() {
                                            @Override
                                            protected void onSuccess(ApiResult<UserBean> r) {
                                                if (view != null) {
                                                    view.showLookMeUser(user, r.data.rvw);
                                                }
                                            }

                                            @Override
                                            protected void onFailure(ApiException2 e) {
                                            }

                                            @Override
                                            protected void onFinish() {
                                            }
                                        });
                            }
                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    /**
     * Sends the request unchanged to the model and shows the list from a successful response;
     * errors are ignored, so the view keeps its previous list.
     */
    @Override
    void loadMatchingSuccess(MatchingSuccessDataRequest request) {
        if (model != null) {
            model.fetchMatchingSuccess(request)
                    .subscribe(new MySubscriber<ApiResult<MatchingSuccessDataBean>>(this) {
                        @Override
                        protected void onSuccess(ApiResult<MatchingSuccessDataBean> response) {
                            if (view != null) {
                                view.showMatchingSuccessUsers(response.data.list);
                            }
                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    @Override
    void loadContactsWithFlag(boolean isRefresh, List<RecentContact> contacts, List<String> contactIds) {
        if (model != null) {
            model.fetchUsersByIds(contactIds)
                    .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                        @Override
                        protected void onFailure(ApiException2 e) {
                            // Failure shows the dedicated list error, whereas loadContactUsers
                            // passes the exception message to view.onError.
                            if (view != null) {
                                view.showUserListError();
                            }
                        }

                        @Override
                        protected void onSuccess(ApiResult<List<UserBean>> response) {
                            // A success with a null response or null data shows nothing and
                            // reports no error, so the view sees neither outcome.
                            if (view != null && response != null && response.data != null) {
                                view.showRecentUsers(isRefresh, contacts, response.data);
                            }
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    /**
     * Same lookup as loadContactsWithFlag without the refresh flag, ending in showContactUsers.
     */
    @Override
    void loadContactUsers(List<RecentContact> contacts, List<String> contactIds) {
        if (model != null) {
            model.fetchUsersByIds(contactIds)
                    .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                        @Override
                        protected void onFailure(ApiException2 e) {
                            if (view != null) {
                                view.onError(e.getMessage());
                            }
                        }

                        @Override
                        protected void onSuccess(ApiResult<List<UserBean>> response) {
                            if (view != null && response != null && response.data != null) {
                                view.showContactUsers(contacts, response.data);
                            }
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    @Override
    void loadTeamUnread() {
        if (model != null) {
            // A new default TeamDataRequest is built on every call, so no request fields carry
            // over between loads.
            model.fetchTeamUnread(new TeamDataRequest())
                    .subscribe(new MySubscriber<ApiResult<TeamUnreadResponse>>(this) {
                        @Override
                        protected void onSuccess(ApiResult<TeamUnreadResponse> response) {
                            if (view != null && response != null && response.data != null) {
                                view.showTeamUnread(response.data);
                            }
                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                        }

                        @Override
                        protected void onFinish() {
                        }
                    });
        }
    }

    @Override
    void bindLikeMeRefresh(LifecycleOwner lifecycleOwner) {
        // Runs the membership check with the given lifecycle owner and loads like-me users from
        // both callbacks. The load therefore follows any check result, member or not, and also a
        // failed check; isMember is not used.
        MembershipChecker.INSTANCE.checkMembership(lifecycleOwner, new MembershipChecker.MembershipCallback() {
            @Override
            public void onFailure() {
                // NewsPresenterImpl.this is needed because a bare this here would be the anonymous
                // callback.
                NewsPresenterImpl.this.loadLikeMeUsers();
            }

            @Override
            public void onMembershipResult(boolean isMember) {
                NewsPresenterImpl.this.loadLikeMeUsers();
            }
        });
    }

    @Override
    void bindLookMeRefresh(LifecycleOwner lifecycleOwner) {
        // Mirrors bindLikeMeRefresh for the look-me chain, again ignoring isMember and loading on
        // failure too.
        MembershipChecker.INSTANCE.checkMembership(lifecycleOwner, new MembershipChecker.MembershipCallback() {
            @Override
            public void onFailure() {
                NewsPresenterImpl.this.loadLookMeUsers();
            }

            @Override
            public void onMembershipResult(boolean isMember) {
                NewsPresenterImpl.this.loadLookMeUsers();
            }
        });
    }
}
