/*
 * Request body naming a type string, a target user ID and a channel ID, all fixed by the one
 * constructor. Nothing is validated, and null strings are left out of the JSON under Gson's
 * default settings.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class SendDiamondRequest {

    @SerializedName("tjmyljpule")
    public String typeWY923r;
    @SerializedName("tqaabcrwqgmgewxtmhUgksqjenyrjjIntd")
    public long targetUserIdWY923hjd;
    @SerializedName("czhhhcagvnvjnfmevylncIiad")
    public String channelIdWY92j3;

    public SendDiamondRequest(String typeWY923r, long targetUserIdWY923hjd, String channelIdWY92j3) {
        this.typeWY923r = typeWY923r;
        this.targetUserIdWY923hjd = targetUserIdWY923hjd;
        this.channelIdWY92j3 = channelIdWY92j3;
    }
}
