/*
 * Timer task that CallCoverLauncher schedules for twice the video's duration. When it runs, it
 * passes EventBus.getDefault().post a CallOverByCidEvent for the room id, the event CallVCoverActivity matches
 * against its channel id to close itself.
 */
package com.evrelin.android.ui.call_cover;

import event.CallOverByCidEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

class PostCallOverTask extends TimerTask {

    final CallCoverLauncher launcher;
    final String imRoomId;

    PostCallOverTask(CallCoverLauncher launcher, String imRoomId) {
        this.launcher = launcher;
        this.imRoomId = imRoomId;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CallOverByCidEvent(imRoomId));
    }
}
