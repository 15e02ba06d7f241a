/*
 * A dialog at the bottom of the screen for typing a message during a call. When the send button or
 * the IME send action fires with non-blank trimmed text, the text goes to SendListener.onSend, and
 * the field is cleared either way. While the view exists, a global layout listener on the
 * activity's decor view detects the soft keyboard. When the visible height shrinks by more than
 * 200px, it reports the keyboard height (minus a shown navigation bar) plus the dialog height plus
 * 10dp through onHeightChanged. When the visible height grows by more than 200px, it dismisses the
 * dialog. showDialog sets the listener before showing; the layout listener is added in onViewCreated
 * and removed in onDestroyView, which also calls onClosed.
 */
package com.evrelin.android.ui.call.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evrelin.android.R;
import com.evrelin.android.databinding.DialogCallSendMsgBinding;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import java.lang.reflect.Method;

public class CallSendMsgDialog extends BaseDialogFragment<DialogCallSendMsgBinding> implements DialogInterface.OnKeyListener {
    private SendListener listener;
    /**
     * Baseline height for keyboard detection. It starts at the physical display height and then
     * follows the visible frame height after each change of more than 200px.
     */
    private int           screenHeight;
    /**
     * The hosting activity's decor view, not the dialog's; its visible frame is what gets
     * measured.
     */
    private View          decorView;

    public interface SendListener {
        void onSend(String text);

        void onClosed();

        void onHeightChanged(int height);
    }

    private void hideKeyboard() {
        View v = getView();
        if (v != null) {
            hideSoftInput(v);
        }
    }

    private void hideSoftInput(@NonNull View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns true only for IME_ACTION_SEND, which consumes that action; any other action returns
     * false and gets the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Trimmed text is both checked and sent: "  hi " sends "hi", while "   " sends nothing
            // but is still cleared.
            if (listener != null && !TextUtils.isEmpty(binding.content.getText().toString().trim())) {
                listener.onSend(binding.content.getText().toString().trim());
            }
            binding.content.setText("");
            return true;
        }

        return false;
    }

    private void onSendClick(View v) {
        if (listener != null && !TextUtils.isEmpty(binding.content.getText().toString().trim())) {
            listener.onSend(binding.content.getText().toString().trim());
        }
        binding.content.setText("");
    }

    /**
     * The listener is attached before show so callbacks from onViewCreated onward can reach it;
     * toString gives each instance its own fragment tag.
     */
    public static CallSendMsgDialog showDialog(FragmentManager fm, SendListener listener) {
        CallSendMsgDialog dialog = new CallSendMsgDialog();
        dialog.setListener(listener);
        dialog.show(fm, dialog.toString());
        return dialog;
    }

    @Override
    protected DialogCallSendMsgBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogCallSendMsgBinding.inflate(inflater, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A custom Dialog is used so that touches outside the window can hide the keyboard.
        Dialog dialog = new TouchDismissDialog(requireContext(), getTheme());
        return dialog;
    }

    @Keep
    private boolean checkDeviceHasNavigationBar(Context activity) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机硬件)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        // The framework resource config_showNavigationBar gives the starting value; the
        // qemu.hw.mainkeys property below overrides it with "1" meaning no bar and "0" meaning a
        // bar, and any other value leaves it unchanged.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 反射失败时沿用资源配置的结果
        }
        return hasNavigationBar;

    }

    // 获取NavigationBar的高度
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the framework dimension navigation_bar_height in pixels; it is only used once
        // checkDeviceHasNavigationBar is true and the bar is visible.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = resources.getDimensionPixelSize(id);
        return navigationBarHeight;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before onCreateDialog reads getTheme(), so
        // TouchDismissDialog is built with CallSendMsgDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CallSendMsgDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered once for each view creation; onDestroyView removes the same layoutListener
        // instance.
        addLayoutListener();

        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same trimmed non-empty test as sending, so the button is only enabled
                // when a send would actually go through.
                if (binding.content.getText().toString().trim().length() > 0) {
                    binding.send.setSelected(true);
                    binding.send.setEnabled(true);
                    binding.send.setClickable(true);
                } else {
                    binding.send.setSelected(false);
                    binding.send.setEnabled(false);
                    binding.send.setClickable(false);
                }
            }
        });

        binding.content.setOnEditorActionListener(this::onEditorAction);
        binding.send.setOnClickListener(this::onSendClick);

        // Focus here, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE set in onStart, brings the
        // keyboard up when the dialog opens.
        binding.content.requestFocus();
    }

    public void addLayoutListener() {
        // Real metrics include the system bars, so the baseline starts at the full physical
        // height; the first visible frame without a keyboard differs from it only by the bars, and
        // if that gap is 200px or less it is ignored.
        screenHeight = readScreenHeight(getContext());
        decorView = requireActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // 根据可见区域高度变化判断软键盘弹出或收起
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rectIgnoringNavigationBars = new Rect();
            decorView.getWindowVisibleDisplayFrame(rectIgnoringNavigationBars);
            int visibleHeightIgnoringNavigationBars = rectIgnoringNavigationBars.height();

            // A zero baseline only records the first measured height, so no keyboard change is
            // reported on that frame.
            if (screenHeight == 0) {
                screenHeight = visibleHeightIgnoringNavigationBars;
                return;
            }

            if (screenHeight == visibleHeightIgnoringNavigationBars) {
                return;
            }

            // Example: baseline 2400, visible 1500 gives keyboardHeight 900; a shown 126px bar
            // leaves 774; a 150px root at 440dpi adds 150 and dpToPx(10)=28, so 952 is reported.
            // The baseline then moves to 1500, so further layouts at the same height report
            // nothing. Changes of 200px or less leave the baseline where it is.
            if (screenHeight - visibleHeightIgnoringNavigationBars > 200) {
                int keyboardHeight = screenHeight - visibleHeightIgnoringNavigationBars;

                if (listener != null) {
                    View navigationBarBackground = getActivity().findViewById(android.R.id.navigationBarBackground);
                    boolean navigationBarShown = (navigationBarBackground != null && navigationBarBackground.getVisibility() == View.VISIBLE);

                    int navigationBarHeight = 0;
                    if (checkDeviceHasNavigationBar(getContext()) && navigationBarShown) {
                        navigationBarHeight = getNavigationBarHeight(getContext());
                    }
                    int speedInputHeight = keyboardHeight - navigationBarHeight;
                    listener.onHeightChanged(speedInputHeight + binding.getRoot().getMeasuredHeight() + dpToPx(10));
                }

                screenHeight = visibleHeightIgnoringNavigationBars;
            } else if (visibleHeightIgnoringNavigationBars - screenHeight > 200) {
                CallSendMsgDialog.this.dismiss();

                screenHeight = visibleHeightIgnoringNavigationBars;
            }
        }
    };

    /**
     * Runs on every view destruction, so onClosed fires once per dismissal, including when the
     * view is torn down without dismiss.
     */
    public void removeLayoutListener() {
        decorView = requireActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (null != listener) {
            listener.onClosed();
        }
    }

    private int readScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    private int dpToPx(float dp) {
        // Converts by densityDpi/160 and rounds to the nearest pixel: 10dp at 480dpi is
        // (int)(30+0.5)=30.
        return (int) (dp * (BaseApp.getInstance().getResources().getDisplayMetrics().densityDpi / 160f) + 0.5f);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while getView() is still non-null; after super.dismiss() the
        // window token needed by hideSoftInput may no longer be available.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: it sets the back-key handling, bottom gravity and full width with
        // content height again.
        getDialog().setOnKeyListener(this);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is kept open and the window resizes around it, which changes the visible
        // frame that layoutListener compares.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeLayoutListener();
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Despite the name, an outside touch only hides the keyboard; the dialog closes when
     * layoutListener then sees the visible height grow by more than 200px.
     */
    private class TouchDismissDialog extends Dialog {
        public TouchDismissDialog(@NonNull Context context, int theme) {
            super(context, theme);

        }

        public boolean shouldDismiss(Context ctx, MotionEvent ev) {
            // Only ACTION_DOWN counts, only beyond the touch slop, and only once the window has a
            // decor view.
            return ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(ctx, ev) && getWindow().peekDecorView() != null;
        }

        private boolean isTouchOutside(Context context, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();
            // Coordinates are relative to the dialog window: with a decor width of 1080 and a slop
            // of 16, x must exceed 1096, or fall below -16, to count as outside.
            return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isShowing() && shouldDismiss(getContext(), event)) {
                CallSendMsgDialog.this.hideKeyboard();
            }
            // The event is still passed to Dialog's own handling after the keyboard is hidden.
            return super.onTouchEvent(event);
        }
    }
}
