/*
 * Wraps the inflated news_item_gift layout, a LinearLayout holding a cover ImageView, a
 * description TextView and a SuperTextView title, and exposes those children as final fields.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind. Every path ends in bind, which resolves the three children by id once and
 * fails fast if any of them is absent.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SuperTextView;

public final class NewsItemGiftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView desc;
    @NonNull
    public final SuperTextView title;
    private NewsItemGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
                                @NonNull SuperTextView tvTitle) {
        this.rootView = rootView;
        this.cover = ivCover;
        this.desc = tvDesc;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than parent, which is what bind needs; parent still supplies layout params, and
        // attaching is then done by hand.
        View root = inflater.inflate(R.layout.news_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemGiftBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error message.
        int id;
        // Ids are checked in field order, so if both tv_desc and tv_title are absent the message
        // names tv_desc, the first failure.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a view whose root is another type throws
            // ClassCastException here even when all three children were found.
            return new NewsItemGiftBinding((LinearLayout) rootView, ivCover, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
