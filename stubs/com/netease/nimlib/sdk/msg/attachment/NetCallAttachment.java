/*
 * Stand-in for the NetEase NIM IM SDK: the record of an audio or video call.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetCallAttachment implements MsgAttachment {
    private int type;
    private int status;
    private final List<Duration> durations = new ArrayList<>();

    public NetCallAttachment(JSONObject json) {
        type = json.optInt("type");
        status = json.optInt("status");
        JSONArray array = json.optJSONArray("durations");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            durations.add(new Duration(d.optString("accid"), d.optInt("duration")));
        }
    }

    private NetCallAttachment() {
    }

    /** The value of the call's ChannelType. */
    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONArray array = new JSONArray();
            for (Duration d : durations) {
                array.put(new JSONObject().put("accid", d.accid).put("duration", d.duration));
            }
            return new JSONObject().put("type", type).put("status", status).put("durations", array).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static class Duration implements Serializable {
        private final String accid;
        private final int duration;

        Duration(String accid, int duration) {
            this.accid = accid;
            this.duration = duration;
        }

        public String getAccid() {
            return accid;
        }

        /** Seconds. */
        public int getDuration() {
            return duration;
        }
    }

    public static class NetCallAttachmentBuilder {
        private final NetCallAttachment attachment = new NetCallAttachment();

        public NetCallAttachmentBuilder withType(int type) {
            attachment.type = type;
            return this;
        }

        public NetCallAttachmentBuilder withStatus(int status) {
            attachment.status = status;
            return this;
        }

        public NetCallAttachment build() {
            return attachment;
        }
    }
}
