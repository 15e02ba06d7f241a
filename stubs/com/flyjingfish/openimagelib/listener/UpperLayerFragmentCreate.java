/*
 * Stand-in for OpenImage: makes the fragment the viewer lays over its pages (bars, buttons).
 */
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface UpperLayerFragmentCreate {
    BaseInnerFragment createVideoFragment();
}
