/*
 * Binds news_item_include_prompt, whose LinearLayout root doubles as the container field
 * llContainer, plus a content TextView found by the id tv_content_prompt. Only one child lookup is
 * needed because the container is the root itself; the inflate overloads delegate to bind.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemIncludePromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView; getRoot and llContainer both return the root LinearLayout.
     */
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvContent;
    private NewsItemIncludePromptBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout llContainer, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemIncludePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemIncludePromptBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_item_include_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemIncludePromptBinding bind(@NonNull View rootView) {
        // The container is taken from the root by a cast rather than by an id lookup, so the
        // root's id is never checked. A root that is not a LinearLayout throws ClassCastException
        // here, before any child is searched.
        LinearLayout llContainer = (LinearLayout) rootView;

        int id;
        missingId: {
            // The field is named tvContent, but the id looked up is tv_content_prompt; a failure
            // message reports that id's resource name.
            id = R.id.tv_content_prompt;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new NewsItemIncludePromptBinding((LinearLayout) rootView, llContainer, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
