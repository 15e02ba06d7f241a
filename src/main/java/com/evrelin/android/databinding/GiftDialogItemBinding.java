/*
 * Binds the gift_dialog_item layout: a RelativeLayout root with an image, a content LinearLayout,
 * and title and diamond text views. inflate creates the view tree and passes its root to bind.
 * bind finds the four children in a fixed order and throws on the first one absent. The resulting
 * object simply exposes those views and the root.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class GiftDialogItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView diamondText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so a binding can only come from bind after all four views were found.
     */
    private GiftDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
            @NonNull LinearLayout llContent, @NonNull TextView tvDiamond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.image = ivImg;
        this.contentLayout = llContent;
        this.diamondText = tvDiamond;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind receives the gift_dialog_item root itself.
        // Attachment to parent, if asked for, happens next.
        View root = inflater.inflate(R.layout.gift_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftDialogItemBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        // Lookups run in the order iv_img, ll_content, tv_diamond, tv_title. If both tv_diamond
        // and tv_title were missing, only tv_diamond would be named in the exception.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four lookups succeeded. The cast requires the layout root to be a
            // RelativeLayout.
            return new GiftDialogItemBinding((RelativeLayout) rootView, ivImg, llContent, tvDiamond,
                    tvTitle);
        }
        // Converts the failing id into its resource name for the message, for example a name
        // ending in :id/ll_content when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
