/*
 * Base dialog fragment that inflates its content from a subclass-supplied view binding and applies
 * a transparent dialog style in onCreate. When createBinding returns null, onCreateView falls back
 * to the default DialogFragment view.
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

import com.braletro.slide.baselib.R;

/**
 * 通用dialog fragment
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {

    protected VB binding;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.transparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = createBinding(inflater, container);
        if (binding != null) {
            rootView = binding.getRoot();
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removing this fragment first lets the same instance be shown again. Any exception from
        // the transaction or from show is swallowed, so the call then does nothing.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
        }

    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public void dismiss() {
        // Dismisses without requiring saved state, so it may be called after the host has saved
        // its state.
        this.dismissAllowingStateLoss();
    }
}
