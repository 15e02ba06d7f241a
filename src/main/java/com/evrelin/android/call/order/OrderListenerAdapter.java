/*
 * Implements every OrderListener callback as an empty method, so subclasses override only the
 * outcomes they care about and the rest do nothing.
 */
package com.evrelin.android.call.order;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class OrderListenerAdapter implements OrderListener {
    @Override
    public void onCallAccepted(ChannelType channelType, int channelId, String channelName, String accountId) {}

    @Override
    public void onCallCanceled(ChannelType channelType, int channelId, String channelName, String accountId) {}

    @Override
    public void onCallRejected(ChannelType channelType, int channelId, String channelName, String accountId) {}

    @Override
    public void onCallFailed(ChannelType channelType, int channelId, String channelName, String accountId) {}
}
