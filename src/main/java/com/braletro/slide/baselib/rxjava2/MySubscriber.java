/*
 * Base subscriber that turns stream events into three callbacks: onSuccess for good results,
 * onFailure for failures and onFinish when the stream ends. Failures from onError and non-zero
 * ApiResult codes from onNext both become an ApiException2 before they reach onFailure. Every
 * callback first checks isDisposed() and does nothing when it returns true. The constructors can also tie
 * dispose() to a Presenter's view teardown or to a LifecycleOwner's ON_DESTROY.
 */
package com.braletro.slide.baselib.rxjava2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.braletro.slide.baselib.AppResources;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.HttpException;
import com.braletro.slide.baselib.mvpframe.Presenter;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import event.LogoutEvent;
import org.json.JSONException;

public abstract class MySubscriber<T> extends io.reactivex.subscribers.ResourceSubscriber<T> {

    /**
     * A null throwable skips onFailure but still reaches onFinish. An existing ApiException2
     * passes through unchanged, timeouts and unknown hosts both get code 2, JSON parse failures
     * get 4, HttpException keeps its own code, and anything else gets 3.
     */
    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            ApiException2 responseException = null;
            if (e != null) {
                if (e instanceof ApiException2) {
                    responseException = ((ApiException2) e);
                } else if (e instanceof SocketTimeoutException) {
                    responseException = new ApiException2("请求超时，请重新进入", 2);
                } else if (e instanceof UnknownHostException) {
                    responseException = new ApiException2("无网络", 2);
                } else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof JsonSyntaxException) {
                    try {
                        responseException = new ApiException2(e.getMessage(), 4);
                    } catch (Exception e2) {
                        // do nothing
                    }
                } else if (e instanceof HttpException) {
                    responseException = new ApiException2(e.getMessage(), ((HttpException) e).getCode());
                } else {
                    responseException = new ApiException2(e.getMessage(), 3);
                }
                onFailure(responseException);
            }
            onFinish();
        }
    }

    /**
     * Only the end of the stream calls onFinish, and onNext never does, so cleanup that must run
     * once belongs in onFinish rather than in onSuccess.
     */
    @Override
    public void onComplete() {
        if (!isDisposed()) {
            onFinish();
        }
    }

    /**
     * A value that is not an ApiResult goes straight to onSuccess. For an ApiResult, code 0 passes
     * the whole ApiResult, not just its data, to onSuccess, and any other code becomes an
     * ApiException2 with the result's message and code.
     */
    @Override
    public void onNext(T result) {
        if (!isDisposed()) {
            if (result instanceof ApiResult) {
                ApiResult<T> r = (ApiResult<T>) result;
                switch (r.getCode()) {
                    case 0:
                        onSuccess(result);
                        break;
                    // Code 1 first hands a new LogoutEvent to getDefault().post. The missing break then
                    // carries it into default, so it is also reported through onFailure with
                    // code 1.
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                        // 继续按错误处理
                    default:
                        // Code -1 shows a retry toast before the normal error path, so that result
                        // gets the toast plus onFailure with code -1.
                        if (r.getCode() == -1) {
                            ToastUtils2.show(AppResources.StringResources.response_failed_retry);
                        }
                        onFailure(new ApiException2(r.getMessage(), r.getCode()));
                        break;
                }
            } else {
                onSuccess(result);
            }
        }
    }

    /**
     * 请求结束时调用
     */
    protected abstract void onFinish();


    /**
     * 请求数据
     */
    protected abstract void onSuccess(T t);

    /**
     * 请求失败
     */
    protected abstract void onFailure(ApiException2 e);


    public MySubscriber() {
        super();
    }

    /**
     * 跟基类绑定生命周期
     */
    public MySubscriber(@NonNull Presenter t) {
        super();

        // The Presenter holds this listener, and when its view is destroyed dispose() runs unless
        // isDisposed() already returns true.
        t.addSubscriber(new DestroyListener() {
            @Override
            public void onViewDestroyed(Presenter presenter) {
                if (!isDisposed()) {
                    dispose();
                }
            }
        });

    }

    /**
     * 跟界面本身绑定生命周期
     */
    public MySubscriber(@NonNull LifecycleOwner t) {
        super();
        // With a null owner the constructor returns without any lifecycle binding, so the
        // subscriber behaves like the no-arg one.
        if (t == null) {
            return;
        }
        // androidx Lifecycle expects addObserver on the main thread, so callers on other threads
        // post the registration. Until that post runs, an ON_DESTROY cannot be observed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            t.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself on ON_DESTROY so the lifecycle stops
                        // referencing this subscriber.
                        source.getLifecycle().removeObserver(this);
                        if (!isDisposed()) {
                            dispose();
                        }
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    t.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);

                                if (!isDisposed()) {
                                    dispose();
                                }
                            }
                        }
                    });
                }
            });
        }
    }


}
