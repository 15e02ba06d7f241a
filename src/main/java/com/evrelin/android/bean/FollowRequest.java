/*
 * Request body carrying one string, uh, set by the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class FollowRequest {
    @SerializedName("uspsgrenyrcyIjfdkqHetaqusouh")
    public String uh;

    public FollowRequest(String uh) {
        this.uh = uh;
    }
}
