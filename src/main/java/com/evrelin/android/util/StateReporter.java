/*
 * Sends a heartbeat to the server once a minute between start and stop. An RxJava interval timer
 * drives requestHeartbeat on the main thread, and each tick posts a state update whose result
 * HeartbeatSubscriber ignores.
 */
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
        // The first tick fires after 60 000 ms, not at once; an exception from a tick is printed
        // and ends the timer.
        timer = Observable.interval(1 * 60 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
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

        // 60 is the timer period expressed in seconds.
        UpdateStateRequest request = new UpdateStateRequest(1 * 60);

        RetrofitManager.getInstance().createService(ApiService.class)
                .updateState(request)
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new HeartbeatSubscriber(StateReporter.this));
    }
}
