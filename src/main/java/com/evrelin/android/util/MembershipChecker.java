/*
 * Fetches the user's membership status from the server and caches the last successful answer for
 * isMember. Results reach the caller only while its lifecycle owner is not destroyed, or always
 * when no owner is given; a DetailedMembershipCallback also receives the expiry value after the
 * plain result.
 */
package com.evrelin.android.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.bean.MemberShipResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

public enum MembershipChecker {
    INSTANCE;
    /**
     * False until a request succeeds, and a failed request leaves the previous value in place.
     */
    private boolean member;

    public interface MembershipCallback {
        void onMembershipResult(boolean isMember);

        void onFailure();
    }

    public interface DetailedMembershipCallback extends MembershipCallback {
        void onDetailedResult(boolean isMember, long expireTime);
    }

    public void checkMembership(LifecycleOwner lifecycleOwner, MembershipCallback callback) {
        // A null owner means no lifecycle check; results are delivered unconditionally.
        final boolean noLifecycle = lifecycleOwner == null;

        RetrofitManager.getInstance().createService(ApiService.class)
                .getMembership()
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<MemberShipResponse>>(lifecycleOwner) {

                    @Override
                    protected void onSuccess(ApiResult<MemberShipResponse> result) {
                        // The cache is updated before the lifecycle check, so it changes even when
                        // the caller is already destroyed.
                        member = result.data.iM;
                        // 简单回调
                        if (callback != null) {
                            if (noLifecycle || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                callback.onMembershipResult(result.data.iM);
                            }
                        }
                        // 详细回调
                        if (callback != null) {
                            if (noLifecycle || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                // A detailed callback gets both calls: onMembershipResult first,
                                // then onDetailedResult with the same flag and oT.
                                if (callback instanceof DetailedMembershipCallback) {
                                    ((DetailedMembershipCallback) callback)
                                            .onDetailedResult(result.data.iM, result.data.oT);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (callback != null) {
                            // Failures carry no detail to the callback and skip destroyed owners
                            // as well.
                            if (noLifecycle || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    public boolean isMember(){
        return member;
    }

}
