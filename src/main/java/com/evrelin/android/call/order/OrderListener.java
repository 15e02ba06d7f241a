/*
 * Callback contract for the outcome of a call: accepted, canceled, rejected or failed. Each
 * callback receives the channel type, the numeric channel id, the channel name and the account id.
 * Extend OrderListenerAdapter to override only the callbacks you need.
 */
package com.evrelin.android.call.order;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public interface OrderListener {

    /**
     * 用户接听
     */
    void onCallAccepted(ChannelType channelType, int channelId, String channelName, String accountId);

    /**
     * 用户取消
     */
    void onCallCanceled(ChannelType channelType, int channelId, String channelName, String accountId);

    /**
     * 用户拒绝
     */
    void onCallRejected(ChannelType channelType, int channelId, String channelName, String accountId);

    /**
     * 用户呼叫失败
     */
    void onCallFailed(ChannelType channelType, int channelId, String channelName, String accountId);
}
