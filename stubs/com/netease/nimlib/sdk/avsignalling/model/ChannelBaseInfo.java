/*
 * Stand-in for the NetEase NIM IM SDK: a call channel: id, name, type, creator and extension.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

public class ChannelBaseInfo implements Serializable {
    private final String channelId;
    private final String channelName;
    private final ChannelType type;
    private final String creatorAccountId;
    private final String channelExt;

    public ChannelBaseInfo(String channelId, String channelName, ChannelType type, String creatorAccountId,
                           String channelExt) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.type = type;
        this.creatorAccountId = creatorAccountId;
        this.channelExt = channelExt;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getType() {
        return type;
    }

    public String getCreatorAccountId() {
        return creatorAccountId;
    }

    public String getChannelExt() {
        return channelExt;
    }

    @Override
    public String toString() {
        return "ChannelBaseInfo{channelId=" + channelId + ", channelName=" + channelName + ", type=" + type
                + ", creator=" + creatorAccountId + "}";
    }
}
