/*
 * Stand-in for the NetEase NIM IM SDK: an invitation into a call channel (INVITE).
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InvitedEvent extends ChannelCommonEvent {
    private final String requestId;

    public InvitedEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, String customInfo, String requestId) {
        super(SignallingEventType.INVITE, channelBaseInfo, fromAccountId, customInfo);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
