/*
 * Timer task that CallCoverLauncher schedules 2 s after starting the cover screen. When it runs,
 * it passes the stored IM message to EventBus.getDefault().post from the timer's thread.
 */
package com.evrelin.android.ui.call_cover;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

class PostMessageLaterTask extends TimerTask {

    final CallCoverLauncher launcher;
    final IMMessage message;

    PostMessageLaterTask(CallCoverLauncher launcher, IMMessage message) {
        this.launcher = launcher;
        this.message = message;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(message);
    }
}
