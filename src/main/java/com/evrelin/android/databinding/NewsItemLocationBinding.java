/*
 * Binds news_item_location, a LinearLayout holding a SuperMapView and a description TextView. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the map and text
 * children by id and returns a binding holding them, or throws naming the first absent id.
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
import com.evrelin.android.ui.news_detail.view.SuperMapView;

public final class NewsItemLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under map_view; the binding holds only the reference and never touches the map's
     * state.
     */
    @NonNull
    public final SuperMapView map;
    @NonNull
    public final TextView desc;
    private NewsItemLocationBinding(@NonNull LinearLayout rootView, @NonNull SuperMapView mapView,
                                    @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.map = mapView;
        this.desc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated unattached so the LinearLayout root, not parent, reaches bind; parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.news_item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemLocationBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error message.
        int id;
        // Lookups run map_view and then tv_desc; if map_view is absent the method stops there and
        // tv_desc is never searched.
        missingId: {
            id = R.id.map_view;
            SuperMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout root has a
            // different type.
            return new NewsItemLocationBinding((LinearLayout) rootView, mapView, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
