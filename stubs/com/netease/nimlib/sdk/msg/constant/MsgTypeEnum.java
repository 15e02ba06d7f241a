/*
 * Stand-in for the NetEase NIM IM SDK: the kind of a message.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    custom(100),
    nrtc_netcall(12);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
