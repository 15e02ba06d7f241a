/*
 * A TimerTask that, when its Timer fires, passes the stored IMMessage to EventBus.getDefault().post on the
 * Timer thread. FakeCallManager schedules it one second out when canRecord is false after the user
 * lookup.
 */
package com.evrelin.android.ui.call_fake;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

class PostIncomingMessageTask extends TimerTask {
    final FakeCallManager manager;
    final IMMessage message;

    PostIncomingMessageTask(FakeCallManager manager, IMMessage message) {
        this.manager = manager;
        this.message = message;
    }
    @Override
    public void run() {
        EventBus.getDefault().post(message);
    }
}
