/*
 * Shows a full-width filter sheet pinned to the top of the screen, with two checkboxes seeded from
 * a GetSwipeDataRequest. It reports their states to a listener when dismissed. The request travels
 * through the fragment arguments, so newInstance must be used; onCreate reads it back, and
 * onViewCreated copies its o and h fields into the checkboxes. A tap anywhere outside the content
 * area dismisses the dialog, which triggers the report.
 */
package com.evrelin.android.ui.swipe.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.databinding.DialogSwipeFilterBinding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;

public class SwipeFilterDialog extends BaseDialogFragment<DialogSwipeFilterBinding> {

    public static final String DATA_KEY = "mData";

    private GetSwipeDataRequest request;
    private FilterChangeListener listener;

    public static SwipeFilterDialog newInstance(GetSwipeDataRequest request) {
        SwipeFilterDialog filterDialog = new SwipeFilterDialog();
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, request);
        filterDialog.setArguments(args);
        return filterDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.swipeFilterDialog);
        // getArguments is dereferenced without a check, so a dialog not built through newInstance
        // fails here.
        request = (GetSwipeDataRequest) getArguments().getSerializable(DATA_KEY);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener fires on every dismissal, whether or not the boxes changed, with the online
        // state first and the real-man state second.
        if (listener != null)
            listener.onFilterChanged(binding.chOnline.isChecked(), binding.chRealMan.isChecked());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // Full width and wrapped height, pinned to the top of the screen.
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.TOP;
            window.setAttributes(wl);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View viewRoot, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        // The padding depends on where the root lands on screen, which is known only after layout.
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                binding.getRoot().getLocationOnScreen(location);
                int top = 0;
                // A root at y 0 sits under the status bar, so the status bar height is added
                // first. At y 0 the top padding becomes the status bar height plus dpToPx(42); at
                // any other y it is just dpToPx(42).
                if (location[1] == 0) {
                    top = ScreenUtils2.getStatusBarHeight(requireContext());
                }
                top += ImageLoader.dpToPx(42.0F);
                binding.getRoot().setPadding(0, top, 0, 0);
                // The listener is removed after its first run; otherwise the layout pass that
                // setPadding triggers would run it again on every layout.
                viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.getRoot().setOnClickListener(this::onRootClick);
        // A click listener on the content makes it consume taps, so they do not reach the root's
        // dismiss listener.
        binding.llContent.setOnClickListener(SwipeFilterDialog::onEmptyClick);

        BottomSheetDialog.setLightStatusBar(binding.getRoot(), true);

        // A box is checked only when its field is exactly 1; any other value leaves it unchecked.
        binding.chOnline.setChecked(request.o == 1);
        binding.chRealMan.setChecked(request.h == 1);
    }

    private static void onEmptyClick(View v) {
    }

    private void onRootClick(View v) {
        dismiss();
    }

    public void setListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected DialogSwipeFilterBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSwipeFilterBinding.inflate(inflater, container, false);
    }

    public interface FilterChangeListener {
        void onFilterChanged(boolean isOnline, boolean isRealman);
    }
}
