/*
 * Binds the dialog_swipe_success layout to a holder with seventeen child references under a
 * FrameLayout root. They are an EditText, nine ImageViews, three LinearLayouts, a TextView, a
 * CallNicknameTextView, a SuperTextView and a plain View. inflate builds the tree and hands its
 * root to bind, which resolves every ID in field order before calling the private constructor. The
 * holder therefore exists only when all seventeen views were found. It keeps no state besides
 * these references, and callers change text, images and visibility through them directly.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.evrelin.android.ui.call.view.CallNicknameTextView;
import com.braletro.slide.baselib.weight.SuperTextView;

/**
 * Fields follow the order of the constructor arguments and of the lookups in bind, so adding a
 * view means changing all three in step.
 */
public final class DialogSwipeSuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivAnim1;

    @NonNull
    public final ImageView ivAnim2;

    @NonNull
    public final ImageView ivAnim3;

    @NonNull
    public final ImageView ivAudioChat;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final ImageView ivMine;

    @NonNull
    public final ImageView ivOther;

    @NonNull
    public final ImageView ivVideoChat;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llVideoChat;

    @NonNull
    public final TextView tvKeep;

    /**
     * This field is typed ImageView, the same type bind looks it up as, so callers use ImageView
     * methods on it.
     */
    @NonNull
    public final ImageView tvSend;

    @NonNull
    public final CallNicknameTextView tvSuccess;

    @NonNull
    public final SuperTextView tvTitle;

    /**
     * Typed as plain View, so only View methods such as visibility or background are available
     * without a cast.
     */
    @NonNull
    public final View vBg;

    /**
     * The argument order must match the field list. Since most arguments share the type ImageView,
     * swapping two of them in the call from bind would still compile and bind the wrong views.
     */
    private DialogSwipeSuccessBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
            @NonNull ImageView ivAnim1, @NonNull ImageView ivAnim2, @NonNull ImageView ivAnim3,
            @NonNull ImageView ivAudioChat, @NonNull ImageView ivHeart, @NonNull ImageView ivMine,
            @NonNull ImageView ivOther, @NonNull ImageView ivVideoChat, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llTitle, @NonNull LinearLayout llVideoChat, @NonNull TextView tvKeep,
            @NonNull ImageView tvSend, @NonNull CallNicknameTextView tvSuccess, @NonNull SuperTextView tvTitle,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivAnim1 = ivAnim1;
        this.ivAnim2 = ivAnim2;
        this.ivAnim3 = ivAnim3;
        this.ivAudioChat = ivAudioChat;
        this.ivHeart = ivHeart;
        this.ivMine = ivMine;
        this.ivOther = ivOther;
        this.ivVideoChat = ivVideoChat;
        this.llBottom = llBottom;
        this.llTitle = llTitle;
        this.llVideoChat = llVideoChat;
        this.tvKeep = tvKeep;
        this.tvSend = tvSend;
        this.tvSuccess = tvSuccess;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwipeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwipeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false keeps layout params derived from parent,
        // while leaving the attach step to the addView below.
        View root = inflater.inflate(R.layout.dialog_swipe_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the FrameLayout root already
        // sits in parent.
        return bind(root);
    }

    @NonNull
    public static DialogSwipeSuccessBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // With seventeen lookups in a row, the block and its breaks keep a single throw site; id
        // tracks the current lookup so the exception names that one.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_anim1;
            ImageView ivAnim1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim1 == null) {
                break missingId;
            }

            id = R.id.iv_anim2;
            ImageView ivAnim2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim2 == null) {
                break missingId;
            }

            id = R.id.iv_anim3;
            ImageView ivAnim3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim3 == null) {
                break missingId;
            }

            id = R.id.iv_audio_chat;
            ImageView ivAudioChat = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioChat == null) {
                break missingId;
            }

            id = R.id.iv_heart;
            ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.iv_mine;
            ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.iv_other;
            ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
            if (ivOther == null) {
                break missingId;
            }

            id = R.id.iv_video_chat;
            ImageView ivVideoChat = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoChat == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_video_chat;
            LinearLayout llVideoChat = ViewBindings.findChildViewById(rootView, id);
            if (llVideoChat == null) {
                break missingId;
            }

            id = R.id.tv_keep;
            TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
            if (tvKeep == null) {
                break missingId;
            }

            id = R.id.tv_send;
            // Looked up as ImageView although the ID starts with tv_. A view of an unrelated class
            // under this ID raises ClassCastException here rather than the missing-view error.
            ImageView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_success;
            CallNicknameTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccess == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bg;
            // Any View subclass satisfies this lookup, so only absence, not type, can fail it.
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the cast requires the root to be a
            // FrameLayout.
            return new DialogSwipeSuccessBinding((FrameLayout) rootView, etContent, ivAnim1, ivAnim2, ivAnim3,
                    ivAudioChat, ivHeart, ivMine, ivOther, ivVideoChat, llBottom, llTitle, llVideoChat, tvKeep,
                    tvSend, tvSuccess, tvTitle, vBg);
        }
        // If, say, tv_keep is missing, id is R.id.tv_keep here and all later lookups were skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
