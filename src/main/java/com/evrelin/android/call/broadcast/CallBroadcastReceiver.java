package com.evrelin.android.call.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrelin.android.call.manager.CallManager;
import com.evrelin.android.call.sound.CallSoundManager;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

public class CallBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_CALL_CANCELLED = "app_call_cancelled";
    private String requestId;
    private String channelId;
    private String fromAccountId;
    private String fakeImId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        channelId = intent.getStringExtra("invent_channelId");
        fromAccountId = intent.getStringExtra("invent_fromAccountId");
        requestId = intent.getStringExtra("invent_requestId");
        fakeImId = intent.getStringExtra("fake_imid_invented");
        if(action.equals(ACTION_CALL_CANCELLED)){
            CallSoundManager.INSTANCE.stop();
            processInvite();
        }
    }

    private void processInvite(){
        if (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(channelId) || TextUtils.isEmpty(fromAccountId)) {
            return;
        }
        InviteParamBuilder builder = new InviteParamBuilder(channelId, fromAccountId, requestId);
        CallManager.INSTANCE.handleInvite(builder, fakeImId);
    }
}
