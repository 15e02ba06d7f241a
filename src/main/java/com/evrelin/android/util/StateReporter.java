package com.evrelin.android.util;

import com.evrelin.android.bean.UpdateStateRequest;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.b0_2;
import io.reactivex.disposables.c_2;

import java.util.concurrent.TimeUnit;

import app.api.ApiService;

public enum StateReporter {

    INSTANCE;


    private c_2 timer;

    public void start() {
        timer = b0_2.f3(1 * 60 * 1000, TimeUnit.MILLISECONDS)
                .I5(io.reactivex.schedulers.b_2.c())
                .a4(io.reactivex.android.schedulers.a_2.c())
                .E5(aLong -> {
                    requestHeartbeat(aLong);
                }, Throwable::printStackTrace);
    }

    public void stop() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    private void requestHeartbeat(Long aLong) throws Exception {

        UpdateStateRequest request = new UpdateStateRequest(1 * 60);

        RetrofitManager.getInstance().createService(ApiService.class)
                .updateState(request)
                .z0(RxTransformers.schedulerTransformer())
                .k6(new HeartbeatSubscriber(StateReporter.this));
    }
}
