/*
 * Video page for plaza posts: a PlazeVideoPlayerFragment, which loops the video under the post's
 * upper layer.
 */
package com.evrelin.android.ui.openImpl;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

public class PlazeVideoFragmentFactory implements VideoFragmentCreate {

    @Override
    public BaseInnerFragment createVideoFragment() {
        return PlazeVideoPlayerFragment.newInstance();
    }
}
