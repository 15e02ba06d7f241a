package com.evrelin.android.call;

import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UploadVideoResponse;
import com.evrelin.android.im.custom_attachment.BaseAttachment;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import callextra.CallExtraInfo;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The other side of a call, on another device: an account (Peer) whose call signals go to the
 * app through the backend mailbox as "signal" items in the IM stand-in's format, whose media side
 * is a second RtcEngine of the Agora stand-in (joined as its user id, as the app joins), and who
 * reads its own mailbox to see what the app sent back.
 */
final class CallPeer {
    final Peer peer;
    final String accid;
    /** RTC uids that left the channel this peer is in. */
    final List<Integer> leftRtc = new CopyOnWriteArrayList<>();
    private RtcEngine engine;

    private CallPeer(Peer peer) {
        this.peer = peer;
        this.accid = peer.login.user.mD;
    }

    static CallPeer signUp() {
        return new CallPeer(Peer.signUp("2", 25));
    }

    /** Invites toAccid into a new call channel, as the peer's signalling SDK would; returns the channel id. */
    String invite(String toAccid, ChannelType type, String requestId) throws Exception {
        return invite(toAccid, type, requestId, new CallExtraInfo(accid, "room" + requestId, "hi").toJson());
    }

    String invite(String toAccid, ChannelType type, String requestId, String customInfo) throws Exception {
        String channelId = "ch" + UUID.randomUUID().toString().replace("-", "");
        signal(toAccid, "invite", channelId, type, requestId, customInfo);
        return channelId;
    }

    /** Sends one signalling event about a channel (created by the peer when type is given). */
    void signal(String toAccid, String event, String channelId, ChannelType type, String requestId, String customInfo)
            throws Exception {
        JSONObject channel = new JSONObject().put("id", channelId);
        if (type != null) {
            channel.put("type", type.getValue()).put("creator", accid);
        }
        JSONObject body = new JSONObject().put("event", event).put("channel", channel)
                .putOpt("requestId", requestId).putOpt("customInfo", customInfo);
        peer.post(toAccid, "signal", body.toString());
    }

    /** Answers a signal body received from the app (an invitation) with event, about the same channel. */
    void answer(String toAccid, JSONObject invitation, String event, String customInfo) throws Exception {
        signal(toAccid, event, invitation.getJSONObject("channel").getString("id"), null,
                invitation.optString("requestId", null), customInfo);
    }

    /** Sends a custom message (the app's own attachment class) as the IM stand-in does. */
    void sendCustom(String toAccid, BaseAttachment attachment) throws Exception {
        JSONObject body = new JSONObject().put("uuid", UUID.randomUUID().toString()).put("type", "custom")
                .put("time", System.currentTimeMillis()).put("attach", attachment.toJson(true));
        peer.post(toAccid, "msg", body.toString());
    }

    /** Uploads a short clip (the app's own raw video) as one of the peer's videos; returns its url. */
    String uploadVideo() throws Exception {
        byte[] bytes;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.login_video)) {
            bytes = in.readAllBytes();
        }
        UploadVideoResponse video = Peer.call(peer.api.uploadVideo(MultipartBody.Part.createFormData("file",
                "clip.mp4", RequestBody.create(MediaType.parse("video/mp4"), bytes))));
        return video.vul;
    }

    /** Every item in the peer's mailbox, oldest first. */
    List<JSONObject> mailbox() throws Exception {
        URL url = new URL(backend.Server.baseUrl() + "/_im/poll?accid=" + accid + "&token="
                + peer.login.imAccessToken + "&after=0");
        String text;
        try (InputStream in = url.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray items = new JSONObject(text).getJSONArray("items");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            out.add(items.getJSONObject(i));
        }
        return out;
    }

    /** The bodies of the mailbox items of this kind ("signal", "msg"), oldest first. */
    List<JSONObject> bodies(String kind) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : mailbox()) {
            if (kind.equals(item.getString("kind"))) {
                out.add(new JSONObject(item.getString("body")));
            }
        }
        return out;
    }

    /** The last signal the app sent with this event, or null. */
    JSONObject signalFromApp(String event) throws Exception {
        JSONObject found = null;
        for (JSONObject body : bodies("signal")) {
            if (event.equals(body.getString("event"))) {
                found = body;
            }
        }
        return found;
    }

    /** The call records (netcall messages) the app sent, as {"type", "status"} attachments. */
    List<JSONObject> callRecords() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject body : bodies("msg")) {
            if ("nrtc_netcall".equals(body.getString("type"))) {
                out.add(new JSONObject(body.getString("attach")));
            }
        }
        return out;
    }

    /** The texts of the text messages the app sent. */
    List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject body : bodies("msg")) {
            if ("text".equals(body.getString("type"))) {
                out.add(body.getString("content"));
            }
        }
        return out;
    }

    /** Joins the RTC channel as its own user id with a second engine of the Agora stand-in. */
    void joinRtc(String channel) throws Exception {
        engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "peer", new IRtcEngineEventHandler() {
            @Override
            public void onUserOffline(int uid, int reason) {
                leftRtc.add(uid);
            }
        });
        engine.joinChannel(null, channel, null, (int) peer.login.user.d);
    }

    void leaveRtc() {
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** A condition on the mailbox for AppDriver.waitFor: false while the mailbox can't be read. */
    static BooleanSupplier seen(Check check) {
        return () -> {
            try {
                return check.holds();
            } catch (Exception e) {
                return false;
            }
        };
    }
}
