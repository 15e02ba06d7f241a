/*
 * Timer task that passes its stored IM message to EventBus.getDefault().post when it fires. CallCoverLauncher
 * schedules it 1 s ahead when canRecord is false at launch.
 */
package com.evrelin.android.ui.call_cover;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

class PostMessageTask extends TimerTask {

    final CallCoverLauncher launcher;
    final IMMessage message;

    PostMessageTask(CallCoverLauncher launcher, IMMessage message) {
        this.launcher = launcher;
        this.message = message;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(message);
    }
}
