/*
 * Each call to a() returns a new PlazeLayerBigImageFragment, never a shared instance.
 */
package com.evrelin.android.ui.plaze_layer;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import r0.l_2;

public class PlazeLayerFragmentFactory implements l_2 {
    @Override
    public BaseInnerFragment a() {
        return new PlazeLayerBigImageFragment();
    }
}
