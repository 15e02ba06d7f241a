/*
 * Stand-in for OpenImage: the base of the fragments the viewer hosts — its pages and the upper
 * layer laid over them. The viewer tells it when a page is tapped (to the listener set with
 * setOnToggleListener) and how far a drag-to-close gesture has gone (onSlideOffset: 1 at rest,
 * towards 0 as the page is dragged away); closeImage closes the viewer.
 */
package com.flyjingfish.openimagelib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;

public class BaseInnerFragment extends Fragment {

    static final String ARG_KEY = "open_image_key";
    static final String ARG_POSITION = "open_image_position";

    private OnItemClickListener onToggleListener;

    /**
     * Called with the tapped page fragment, its item and its position whenever a page is tapped.
     */
    public void setOnToggleListener(OnItemClickListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    void dispatchItemClick(BaseInnerFragment page, OpenImageUrl openImageUrl, int position) {
        if (onToggleListener != null) {
            onToggleListener.onItemClick(page, openImageUrl, position);
        }
    }

    /**
     * How far the page is from being dragged away: 1 at rest, down to 0.
     */
    protected void onSlideOffset(float offset) {
    }

    protected void closeImage() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
