/*
 * Video page for short videos sent in a chat: like the default page, but the video loops.
 */
package com.evrelin.android.ui.openImpl;

public class MsgVideoFragmentFactory extends BaseVideoFragmentFactory {

    @Override
    protected boolean loop() {
        return true;
    }
}
