/*
 * Request body carrying one channel id string, set by the constructor and serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CallHangupRequest {
    @SerializedName("czhhhcagvnvjnfmevylncIiad")
    public String channelId;

    public CallHangupRequest(String channelId) {
        this.channelId = channelId;
    }
}
