/*
 * Video page for an unlocked private (paid) video in a chat: like the default page, but the video
 * is streamed without being kept in the video cache.
 */
package com.evrelin.android.ui.openImpl;

public class PrivateVideoFragmentFactory extends BaseVideoFragmentFactory {

    @Override
    protected boolean cacheWhilePlaying() {
        return false;
    }
}
