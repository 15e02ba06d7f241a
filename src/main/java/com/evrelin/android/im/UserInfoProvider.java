/*
 * Resolves the UserBean behind an IM account (a P2P session id). A user already in UserCache is
 * handed back at once; otherwise the backend is asked through getUsersByImId, the first user of
 * the answer is cached and handed back on the main thread. A failed request or an empty answer
 * hands back null, which callers treat as "unknown sender".
 */
package com.evrelin.android.im;

import android.text.TextUtils;

import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import java.util.List;

import app.api.ApiService;

public enum UserInfoProvider {

    INSTANCE;

    public interface UserInfoCallback {
        void onUserInfo(UserBean user);
    }

    public void fetchUserInfo(String sessionId, UserInfoCallback callback) {
        UserBean cached = UserCache.INSTANCE.get(sessionId);
        if (cached != null || TextUtils.isEmpty(sessionId)) {
            callback.onUserInfo(cached);
            return;
        }
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUsersByImId(new UserInfoByIMIdRequest(sessionId))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<List<UserBean>>>() {
                    @Override
                    protected void onSuccess(ApiResult<List<UserBean>> result) {
                        UserBean user = result.data != null && !result.data.isEmpty() ? result.data.get(0) : null;
                        // Cached under the asked account id, the key NewsFragment uses as well.
                        UserCache.INSTANCE.put(sessionId, user);
                        callback.onUserInfo(user);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        callback.onUserInfo(null);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
