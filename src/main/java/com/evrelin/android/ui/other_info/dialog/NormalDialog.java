/*
 * Full-screen confirm/cancel dialog showing an optional title, a body text and an icon chosen by a
 * flag. The three setters write into the argument bundle, onCreate copies the values into fields,
 * and onViewCreated binds those fields to the views. The setters therefore only take effect when
 * they are called before the dialog is created. Confirm notifies the optional listener and then
 * dismisses; cancel only dismisses.
 */
package com.evrelin.android.ui.other_info.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.databinding.DialogNormalBinding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import java.util.Objects;

public class NormalDialog extends BaseDialogFragment<DialogNormalBinding> {

    private NormalConfirmListener confirmListener;
    private static final String ARG_SHOW_TEXT = "showText";
    private String text;
    private static final String ARG_SHOW_TITLE = "showTitle";
    private String title;
    private static final String ARG_SHOW_FLAG = "ket_show_flag";
    private int showFlag;
    /**
     * Indexed by showFlag, so the flag must be 0 or 1; both entries are the same drawable, so
     * either flag shows the same icon.
     */
    private int[] icons = {R.drawable.clear_cache, R.drawable.clear_cache};

    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. Width and height must be
     * positive, since Bitmap.createBitmap rejects zero or negative sizes and a drawable without an
     * intrinsic size reports -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds default to an empty rectangle, so without this call the bitmap would
        // stay blank.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Each setter reuses any existing argument bundle, so title, text and flag can be set in any
     * order without erasing each other.
     */
    public void setShowFlag(int showFlag) {
        Bundle arg = getArguments();
        if (arg == null) {
            arg = new Bundle();
        }
        arg.putInt(ARG_SHOW_FLAG, showFlag);
        setArguments(arg);
    }

    public void setShowText(String text) {
        Bundle arg = getArguments();
        if (arg == null) {
            arg = new Bundle();
        }
        arg.putString(ARG_SHOW_TEXT, text);
        setArguments(arg);
    }


    public void setShowTitle(String title) {
        Bundle arg = getArguments();
        if (arg == null) {
            arg = new Bundle();
        }
        arg.putString(ARG_SHOW_TITLE, title);
        setArguments(arg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_SHOW_TITLE);
            text = args.getString(ARG_SHOW_TEXT);
            // A missing flag defaults to 0, the first icon.
            showFlag = args.getInt(ARG_SHOW_FLAG, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws a NullPointerException if the fragment has no dialog at this point.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        //这里设置dialog显示的时候高度为全屏的高度
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null title leaves the title the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.ivIcon.setImageResource(icons[showFlag]);
        binding.tvContent.setText(text);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }


    private void onCancelClick(View v) {
        dismiss();
    }

    public void setConfirmListener(NormalConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface NormalConfirmListener {
        void onConfirm();
    }

    @Override
    protected DialogNormalBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogNormalBinding.inflate(inflater, container, false);
    }
}
