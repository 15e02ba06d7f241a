/*
 * Stand-in for the NetEase NIM IM SDK: one-to-one call signalling, relayed through the backend mailbox.
 */
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public interface SignallingService {
    /** A new channel whose only member is the logged-in account. */
    InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String channelExt);

    InvocationFuture<Void> invite(InviteParamBuilder param);

    InvocationFuture<Void> cancelInvite(InviteParamBuilder param);

    InvocationFuture<Void> rejectInvite(InviteParamBuilder param);

    /** Accepts and joins the channel of a received invitation. */
    InvocationFuture<Void> acceptInvite(InviteParamBuilder param);

    /** Leaves the channel; the other members get a LEAVE event. */
    InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo);

    /** Ends the channel; the other members get a CLOSE event. */
    InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo);
}
