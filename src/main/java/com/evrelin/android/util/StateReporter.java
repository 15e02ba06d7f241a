package com.evrelin.android.util;

import com.evrelin.android.bean.UpdateStateRequest;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.api.ApiService;

public enum StateReporter {

    INSTANCE;


    private Disposable timer;

    public void start() {
        timer = Observable.f3(1 * 60 * 1000, TimeUnit.MILLISECONDS)
                .I5(io.reactivex.schedulers.Schedulers.c())
                .a4(io.reactivex.android.schedulers.AndroidSchedulers.c())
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
