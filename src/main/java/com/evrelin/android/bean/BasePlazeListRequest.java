/*
 * Request base with two int fields sent under fixed JSON keys; FeedListMyRequest extends it and
 * passes its page and size through to them.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasePlazeListRequest implements Serializable {
    @SerializedName("pcuajtgbce")
    public int p;

    @SerializedName("sheikbztqe")
    public int s;

    public BasePlazeListRequest(int p, int s) {
        this.p = p;
        this.s = s;
    }
}
