/*
 * Binds the dialog_swipe_filter layout to one holder object: a LinearLayout root holding two
 * SwitchCompat toggles, an inner LinearLayout and a TextView. inflate creates the tree from that
 * layout and defers to bind. bind looks up the four children in turn and either returns a full
 * holder or throws, naming the first absent ID. Callers read and change switch state through the
 * public fields; the holder keeps no state of its own beyond these references.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogSwipeFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat chOnline;

    @NonNull
    public final SwitchCompat chRealMan;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvFilter;

    private DialogSwipeFilterBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat chOnline,
            @NonNull SwitchCompat chRealMan, @NonNull LinearLayout llContent, @NonNull TextView tvFilter) {
        this.rootView = rootView;
        this.chOnline = chOnline;
        this.chRealMan = chRealMan;
        this.llContent = llContent;
        this.tvFilter = tvFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, typed narrower than View so callers
        // can use it without casting.
        return rootView;
    }

    @NonNull
    public static DialogSwipeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwipeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_swipe_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so a failed lookup throws while the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogSwipeFilterBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ch_online;
            SwitchCompat chOnline = ViewBindings.findChildViewById(rootView, id);
            if (chOnline == null) {
                break missingId;
            }

            id = R.id.ch_real_man;
            SwitchCompat chRealMan = ViewBindings.findChildViewById(rootView, id);
            if (chRealMan == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // A root that is not a LinearLayout gets through all lookups and fails here with
            // ClassCastException instead of the missing-view error.
            return new DialogSwipeFilterBinding((LinearLayout) rootView, chOnline, chRealMan, llContent, tvFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
