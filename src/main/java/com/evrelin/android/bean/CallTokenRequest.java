/*
 * Request body carrying one channel name, set by the constructor, which Gson writes under its
 * fixed key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CallTokenRequest {
    @SerializedName("corhkwaoxnsdnxteillptNdhahxmwae")
    public String channelNameWY823he;

    public CallTokenRequest(String channelNameWY823he) {
        this.channelNameWY823he = channelNameWY823he;
    }
}
