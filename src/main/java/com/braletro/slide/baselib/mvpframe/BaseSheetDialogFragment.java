/*
 * Bottom sheet dialog base that inflates a subclass view binding and applies a title-less bottom
 * sheet style. It owns a lazily created loading dialog shown through its child fragment manager.
 * Showing and dismissing are made tolerant: show first removes this instance and swallows
 * exceptions, and dismiss allows state loss.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.braletro.slide.baselib.R;
import com.braletro.slide.baselib.weight.LoadingDialog;

/**
 * 通用dialog fragment
 */
public abstract class BaseSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {

    protected VB binding;
    protected View rootView;

    private LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // The same dialog instance is shown on each call; dismissLoading acts once it has been
        // shown, even while the show is still pending.
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    public void dismissLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = createBinding(inflater, container);
        if (binding != null) {
            rootView = binding.getRoot();
            return rootView;
        }
        // A null binding falls back to the default bottom sheet content view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removing this instance first lets it be shown again from the same manager.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
        }

    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public void dismiss() {
        // Allowing state loss lets dismiss run after the host has saved its state.
        this.dismissAllowingStateLoss();
    }
}
