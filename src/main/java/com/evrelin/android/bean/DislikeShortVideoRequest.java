/*
 * Request body carrying one long show id, set by the constructor and serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class DislikeShortVideoRequest {
    @SerializedName("vpqicmdsuekeowfIafd")
    public long showIdWY832h;

    public DislikeShortVideoRequest(long showIdWY832h) {
        this.showIdWY832h = showIdWY832h;
    }
}
