/*
 * Stand-in for the NetEase NIM IM SDK: the invitee accepted (ACCEPT) or rejected (REJECT) an invitation.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InviteAckEvent extends ChannelCommonEvent {
    private final String requestId;

    public InviteAckEvent(SignallingEventType eventType, ChannelBaseInfo channelBaseInfo, String fromAccountId,
                          String customInfo, String requestId) {
        super(eventType, channelBaseInfo, fromAccountId, customInfo);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
