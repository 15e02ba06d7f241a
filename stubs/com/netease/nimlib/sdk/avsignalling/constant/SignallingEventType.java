/*
 * Stand-in for the NetEase NIM IM SDK: what a signalling event reports.
 */
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    INVITE,
    CANCEL_INVITE,
    REJECT,
    ACCEPT,
    LEAVE,
    CLOSE
}
