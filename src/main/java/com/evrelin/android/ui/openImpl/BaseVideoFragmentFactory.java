/*
 * Makes the viewer's page for a video item: a full-screen VideoPlayerFragment that plays once and
 * caches the video while playing. The app registers it as the viewer's default; subclasses change
 * looping and caching through loop() and cacheWhilePlaying().
 */
package com.evrelin.android.ui.openImpl;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

public class BaseVideoFragmentFactory implements VideoFragmentCreate {

    @Override
    public BaseInnerFragment createVideoFragment() {
        return VideoPlayerFragment.newInstance(loop(), cacheWhilePlaying());
    }

    protected boolean loop() {
        return false;
    }

    protected boolean cacheWhilePlaying() {
        return true;
    }
}
