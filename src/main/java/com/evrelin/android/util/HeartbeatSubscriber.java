/*
 * Subscriber for the heartbeat upload started by StateReporter; success, failure and finish are
 * all ignored, so a failed heartbeat is neither retried nor reported.
 */
package com.evrelin.android.util;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

class HeartbeatSubscriber extends MySubscriber<ApiResult<Void>> {

    final StateReporter outer;

    HeartbeatSubscriber(StateReporter reporter) {
        outer = reporter;
    }

    @Override
    protected void onSuccess(ApiResult<Void> result) {

    }

    @Override
    protected void onFailure(ApiException2 e) {

    }

    @Override
    protected void onFinish() {

    }
}
