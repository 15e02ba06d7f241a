/*
 * Each call to createVideoFragment() returns a new PlazeLayerBigImageFragment, never a shared instance.
 */
package com.evrelin.android.ui.plaze_layer;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate;

public class PlazeLayerFragmentFactory implements UpperLayerFragmentCreate {
    @Override
    public BaseInnerFragment createVideoFragment() {
        return new PlazeLayerBigImageFragment();
    }
}
