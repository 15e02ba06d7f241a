/*
 * Binding-based fragment built on the open-image library's BaseInnerFragment. onCreateView
 * inflates the subclass binding, and onViewCreated registers with EventBus when useEventBus is
 * true, then calls initListener, initData and afterInit. Hide, pause and resume changes are mapped
 * onto one pair of hooks, onVisible and onInvisible. A loading dialog is created on first use and
 * shown through the child fragment manager.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.braletro.slide.baselib.weight.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOpenImageFragment<T extends ViewBinding> extends BaseInnerFragment implements LifecycleView {

    protected T binding;

    private LoadingDialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When the dialog already exists, it is dismissed before being shown again under the tag
     * loading.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        } else {
            loadingDialog.dismiss();
        }

        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // A null binding from createBinding would fail here, so subclasses must return one.
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering depends on useEventBus returning the same value it did in onViewCreated.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏或显示
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏或显示
        if (!isHidden()) {
            // This is skipped while hidden, because onHiddenChanged already reported the fragment
            // invisible.
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏或显示
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        initListener();

        initData();

        afterInit();
    }

    protected abstract T createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    /**
     * 视图可见
     */
    protected void onVisible() {
    }

    /**
     * 视图不可见
     */
    protected void onInvisible() {
    }

    protected boolean useEventBus() {
        return false;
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
}
