/*
 * Stand-in for the NetEase NIM IM SDK: the state of the file of a message.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def,
    transferring,
    transferred,
    fail
}
