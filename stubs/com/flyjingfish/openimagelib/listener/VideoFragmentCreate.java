/*
 * Stand-in for OpenImage: makes the page fragment that plays a VIDEO item in the viewer.
 */
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface VideoFragmentCreate {
    BaseInnerFragment createVideoFragment();
}
