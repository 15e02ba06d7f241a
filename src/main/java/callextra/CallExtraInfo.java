/*
 * The extra data an invitation carries in its custom info, as JSON: fakeImId, the account whose
 * profile the call shows, rtcChannelName, the RTC channel both sides join, and inviteText, the
 * text of the invitation. call.manager.CallManager writes it; CallNotifier reads it back.
 */
package callextra;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class CallExtraInfo {
    public String fakeImId;
    public String rtcChannelName;
    public String inviteText;

    public CallExtraInfo(String fakeImId, String rtcChannelName, String inviteText) {
        this.fakeImId = fakeImId;
        this.rtcChannelName = rtcChannelName;
        this.inviteText = inviteText;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null for an empty or malformed json.
     */
    public static CallExtraInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CallExtraInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
