/*
 * Stand-in for the NetEase NIM IM SDK: (internal) call signalling as "signal" mailbox items between the two accounts.
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The body of a "signal" item: {"event": "invite" | "cancel" | "reject" | "accept" | "leave" |
 * "close", "channel": {"id", "name", "type" (ChannelType value), "creator", "ext"}, "requestId",
 * "customInfo"}. The channel lives only on the two devices: each keeps the channels it created or
 * was invited into, with the accounts that joined them.
 */
final class SignallingServiceImpl implements SignallingService, SignallingServiceObserver {
    /** Signals older than this by the server's clock (an invitation nobody answered) are dropped. */
    private static final long STALE_MILLIS = 60_000;

    private final SdkCore core;
    private final Observers<ChannelCommonEvent> observers = new Observers<>();
    private final Map<String, ChannelBaseInfo> channels = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    SignallingServiceImpl(SdkCore core) {
        this.core = core;
    }

    private Set<String> members(String channelId) {
        return members.computeIfAbsent(channelId, k -> new LinkedHashSet<>());
    }

    @Override
    public synchronized InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String channelExt) {
        PendingResult<ChannelBaseInfo> result = new PendingResult<>();
        String self = core.account();
        if (self == null) {
            result.fail(415);
            return result;
        }
        ChannelBaseInfo info = new ChannelBaseInfo(UUID.randomUUID().toString().replace("-", ""), channelName, type,
                self, channelExt);
        channels.put(info.getChannelId(), info);
        members(info.getChannelId()).add(self);
        result.success(info);
        return result;
    }

    @Override
    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        return signal(param, "invite");
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        return signal(param, "cancel");
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        return signal(param, "reject");
    }

    @Override
    public synchronized InvocationFuture<Void> acceptInvite(InviteParamBuilder param) {
        if (core.account() != null) {
            members(param.getChannelId()).add(core.account());
        }
        return signal(param, "accept");
    }

    /**
     * offlineEnabled is never read here, so nothing is kept for members who are offline when the
     * LEAVE signal goes out. The NIM SDK uses this flag to decide whether the leave notification
     * is stored for offline delivery.
     */
    @Override
    public synchronized InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo) {
        Set<String> in = members(channelId);
        in.remove(core.account());
        return signalAll(new ArrayList<>(in), "leave", channelId, null, customInfo);
    }

    /**
     * offlineEnabled is ignored here too, whereas the NIM SDK stores the close notification for
     * offline members when the flag is true.
     */
    @Override
    public synchronized InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo) {
        Set<String> in = members(channelId);
        in.remove(core.account());
        PendingResult<Void> result = signalAll(new ArrayList<>(in), "close", channelId, null, customInfo);
        channels.remove(channelId);
        members.remove(channelId);
        return result;
    }

    private synchronized PendingResult<Void> signal(InviteParamBuilder param, String event) {
        List<String> to = new ArrayList<>();
        to.add(param.getAccount());
        return signalAll(to, event, param.getChannelId(), param.getRequestId(), param.getCustomInfo());
    }

    /** Sends the event to each account; the result is the first failure, else success. */
    private PendingResult<Void> signalAll(List<String> accounts, String event, String channelId, String requestId,
                                          String customInfo) {
        PendingResult<Void> result = new PendingResult<>();
        String body;
        try {
            ChannelBaseInfo info = channels.get(channelId);
            JSONObject channel = new JSONObject().put("id", channelId);
            if (info != null) {
                channel.putOpt("name", info.getChannelName())
                        .putOpt("type", info.getType() == null ? null : info.getType().getValue())
                        .putOpt("creator", info.getCreatorAccountId())
                        .putOpt("ext", info.getChannelExt());
            }
            body = new JSONObject().put("event", event).put("channel", channel).putOpt("requestId", requestId)
                    .putOpt("customInfo", customInfo).toString();
        } catch (JSONException e) {
            result.fail(e);
            return result;
        }
        if (accounts.isEmpty()) {
            result.success(null);
            return result;
        }
        int[] left = {accounts.size()};
        for (String account : accounts) {
            core.send(account, "signal", body, new RequestCallback<Long>() {
                @Override
                public void onSuccess(Long time) {
                    if (--left[0] == 0) {
                        result.success(null);
                    }
                }

                @Override
                public void onFailed(int code) {
                    result.fail(code);
                }

                @Override
                public void onException(Throwable exception) {
                    result.fail(exception);
                }
            });
        }
        return result;
    }

    /** On the main thread: a "signal" item becomes an event for the observers. */
    void onSignal(JSONObject item, long serverNow) throws JSONException {
        if (serverNow > 0 && serverNow - item.optLong("time") > STALE_MILLIS) {
            return;
        }
        String from = item.getString("from");
        JSONObject body = new JSONObject(item.getString("body"));
        String requestId = body.optString("requestId", null);
        String customInfo = body.optString("customInfo", null);
        ChannelCommonEvent event;
        synchronized (this) {
            ChannelBaseInfo info = channel(body.getJSONObject("channel"));
            String channelId = info.getChannelId();
            switch (body.getString("event")) {
                case "invite":
                    members(channelId).add(from);
                    if (info.getCreatorAccountId() != null) {
                        members(channelId).add(info.getCreatorAccountId());
                    }
                    event = new InvitedEvent(info, from, customInfo, requestId);
                    break;
                case "cancel":
                    event = new CanceledInviteEvent(info, from, customInfo, requestId);
                    break;
                case "reject":
                    event = new InviteAckEvent(SignallingEventType.REJECT, info, from, customInfo, requestId);
                    break;
                case "accept":
                    members(channelId).add(from);
                    event = new InviteAckEvent(SignallingEventType.ACCEPT, info, from, customInfo, requestId);
                    break;
                case "leave":
                    members(channelId).remove(from);
                    event = new ChannelCommonEvent(SignallingEventType.LEAVE, info, from, customInfo);
                    break;
                case "close":
                    channels.remove(channelId);
                    members.remove(channelId);
                    event = new ChannelCommonEvent(SignallingEventType.CLOSE, info, from, customInfo);
                    break;
                default:
                    return;
            }
        }
        observers.notify(event);
    }

    /** The channel as this device knows it, learning it from the signal when new. */
    private ChannelBaseInfo channel(JSONObject json) {
        String id = json.optString("id");
        ChannelBaseInfo known = channels.get(id);
        if (known != null) {
            return known;
        }
        ChannelType type = null;
        for (ChannelType t : ChannelType.values()) {
            if (t.getValue() == json.optInt("type")) {
                type = t;
            }
        }
        ChannelBaseInfo info = new ChannelBaseInfo(id, json.optString("name", null), type,
                json.optString("creator", null), json.optString("ext", null));
        channels.put(id, info);
        return info;
    }

    @Override
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        observers.register(observer, register);
    }
}
