/*
 * Stand-in for the NetEase NIM IM SDK: the inviter withdrew an invitation (CANCEL_INVITE).
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class CanceledInviteEvent extends ChannelCommonEvent {
    private final String requestId;

    public CanceledInviteEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, String customInfo,
                               String requestId) {
        super(SignallingEventType.CANCEL_INVITE, channelBaseInfo, fromAccountId, customInfo);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
