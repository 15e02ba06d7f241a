/*
 * A TimerTask with the same body as PostIncomingMessageTask: it passes its IMMessage to
 * EventBus.getDefault().post on the Timer thread. FakeCallManager schedules it two seconds after starting a
 * call screen.
 */
package com.evrelin.android.ui.call_fake;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

class PostMessageAfterLaunchTask extends TimerTask {
    final FakeCallManager manager;
    final IMMessage message;

    PostMessageAfterLaunchTask(FakeCallManager manager, IMMessage message) {
        this.manager = manager;
        this.message = message;
    }
    @Override
    public void run() {
        EventBus.getDefault().post(message);
    }
}
