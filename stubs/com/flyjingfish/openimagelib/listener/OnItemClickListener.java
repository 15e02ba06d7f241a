/*
 * Stand-in for OpenImage: told when a page of the viewer is tapped.
 */
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface OnItemClickListener {
    void onItemClick(BaseInnerFragment fragment, OpenImageUrl openImageUrl, int position);
}
