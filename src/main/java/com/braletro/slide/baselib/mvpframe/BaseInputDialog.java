/*
 * Bottom-anchored input dialog whose life is tied to the soft keyboard. It focuses the subclass's
 * EditText once the view exists, asks for the keyboard to be shown and the window resized, and
 * dismisses itself when SoftInputHelper reports the keyboard hidden. The back key, a down touch
 * outside the window and dismiss all hide the keyboard first. isDimEnabled picks the theme, and
 * the InputCallback is kept for subclasses.
 */
package com.braletro.slide.baselib.mvpframe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.R;
import com.braletro.slide.baselib.utils.SoftInputHelper;

/**
 * 输入弹框
 */
public abstract class BaseInputDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements DialogInterface.OnKeyListener{


    private SoftInputHelper keyboardHelper;

    protected InputCallback callback;

    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            SoftInputHelper.hideSoftInput(view);
        }
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeRes = isDimEnabled() ? R.style.DimEnabledInputDialog : R.style.BaseInputDialog;
        // This runs after the base onCreate, so this theme replaces the transparent style set
        // there.
        this.setStyle(DialogFragment.STYLE_NORMAL, themeRes);
    }
    //点击手机返回按钮会走该方法
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the dialog's own back handling from running; dismiss
            // hides the keyboard first.
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.keyboardHelper != null) {
            // Dropping the listener stops a later keyboard-hidden report from dismissing a
            // fragment whose view is gone.
            this.keyboardHelper.setListener((SoftInputHelper.Listener) ((SoftInputHelper.Listener) null));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        this.getDialog().setOnKeyListener(this);
        Dialog dialog = this.getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are match parent and wrap content, giving a full-width window sized to its
            // content.
            window.setLayout(-1, -2);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        this.keyboardHelper = new SoftInputHelper(activity);
        this.keyboardHelper.setListener((SoftInputHelper.Listener) ((SoftInputHelper.Listener) (new SoftInputHelper.Listener() {
            public void onSoftInputShown(int height) {
            }

            // Closing the keyboard by any path also ends the dialog.
            public void onSoftInputHidden(int height) {
                BaseInputDialog.this.dismiss();
            }
        })));
        // Focusing the input view gives the keyboard, requested in onStart, a target to type into.
        this.getInputView().requestFocus();
    }


    protected boolean isDimEnabled() {
        return false;
    }

    public void setInputCallback(InputCallback callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new TouchDismissDialog(requireContext(), getTheme());
    }

    protected abstract EditText getInputView();




    /**
     * Dialog that hides the keyboard on a down touch outside its window; through the keyboard
     * listener, that also dismisses the fragment.
     */
    private class TouchDismissDialog extends Dialog {
        public TouchDismissDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if(this.isShowing()){

                if (this.isDismissTouch(this.getContext(), event)) {
                    hideKeyboard();
                }

            }

            return super.onTouchEvent(event);
        }
        private boolean isTouchOutside(Context context, MotionEvent event) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
            View decor = this.getWindow().getDecorView();
            // Bounds are widened by the window touch slop. With a slop of 16 and a decor width of
            // 1080 pixels, x 1100 counts as outside, but x 1090 does not.
            return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
        }

        public boolean isDismissTouch(Context context, MotionEvent event) {
            // Action 0 is ACTION_DOWN, so only the start of a touch counts, and only once the
            // decor view exists.
            return event.getAction() == 0 && this.isTouchOutside(context, event) && this.getWindow().peekDecorView() != null;
        }
    }



    /**
     * Change and submit hooks for the entered text, handed in through setInputCallback.
     */
    public interface InputCallback {
        void onInputChanged(String value);

        void onInputSubmitted(String value);
    }
}
