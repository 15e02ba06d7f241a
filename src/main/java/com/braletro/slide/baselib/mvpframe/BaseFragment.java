/*
 * Base fragment around a view binding. onCreateView inflates the binding, and onViewCreated
 * registers with EventBus when useEventBus is true, then runs initListener, initData and
 * afterInit. onHiddenChanged, onPause and onResume are folded into onVisible and onInvisible, so
 * subclasses get one pair of hooks whether the fragment is hidden in a transaction or paused with
 * its host. A lazily created loading dialog is shown through the child fragment manager.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.weight.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements LifecycleView {

    protected T binding;

    private LoadingDialog loadingDialog;

    /**
     * A second call dismisses the existing dialog before showing it again.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        } else {
            loadingDialog.dismiss();
        }

        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // createBinding must not return null here, since getRoot is called without a check.
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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
