/*
 * Base for screens built on a view binding. onCreate marks the window secure, inflates the
 * subclass binding and sets it as the content. It then runs the status bar setup and the
 * initListener, initView, initData and afterInit hooks, in that order. Subclasses whose
 * useEventBus returns true are registered with the default EventBus on create and unregistered on
 * destroy. One loading dialog is created lazily and reused, and a touch that no view consumes
 * hides the soft keyboard.
 */
package com.braletro.slide.baselib.mvpframe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.utils.StatusBarUtils;
import com.braletro.slide.baselib.weight.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用BaseActivity
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements ActivityView {

    public T binding;
    private LoadingDialog loadingDialog;
    private boolean loadingRequested;

    private String tag = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //创建泛型的实例
        binding = inflateBinding();

        setContentView(binding.getRoot());


        super.onCreate(savedInstanceState);

        // useEventBus is read again in onDestroy, so it must return the same value both times or
        // unregister will not match register.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        initStatusBar();

        initListener();

        initView();

        initData();

        afterInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void afterInit() {
    }

    /**
     * Reuses one dialog under the tag loading; dismissLoading acts once a show of that dialog
     * has been requested, even if the show is still pending.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingRequested = true;
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    public void dismissLoading() {

        if (loadingDialog != null && (loadingRequested || loadingDialog.isAdded())) {
            loadingRequested = false;
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取InputMethodManager，隐藏软键盘
        boolean b = false;
        try {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            // If nothing has focus, getCurrentFocus is null, and the catch turns that into a false
            // return.
            b = manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        return b;
    }

    public abstract T inflateBinding();


    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
        StatusBarUtils.setStatusBarLightMode(this);
    }

    protected boolean useEventBus() {
        return false;
    }
}
