/*
 * Request body with two ints, whose keys are reused by MatchingSuccessDataRequest and
 * MyNotifyRequest.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class LikeMeListDataRequest {

    @SerializedName("pcuajtgbce")
    public int p;

    @SerializedName("sheikbztqe")
    public int s;

    public LikeMeListDataRequest(int p, int s) {
        this.p = p;
        this.s = s;
    }
}
