/*
 * Stand-in for the NetEase NIM IM SDK: a signalling event from another account (LEAVE and CLOSE come as this class).
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

import java.io.Serializable;

public class ChannelCommonEvent implements Serializable {
    private final SignallingEventType eventType;
    private final ChannelBaseInfo channelBaseInfo;
    private final String fromAccountId;
    private final String customInfo;

    public ChannelCommonEvent(SignallingEventType eventType, ChannelBaseInfo channelBaseInfo, String fromAccountId,
                              String customInfo) {
        this.eventType = eventType;
        this.channelBaseInfo = channelBaseInfo;
        this.fromAccountId = fromAccountId;
        this.customInfo = customInfo;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{eventType=" + eventType + ", from=" + fromAccountId + ", channel="
                + channelBaseInfo + ", customInfo=" + customInfo + "}";
    }
}
