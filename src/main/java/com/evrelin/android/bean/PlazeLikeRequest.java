/*
 * Request body that pairs a feed ID with a like flag; the constructor stores both exactly as
 * given.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlazeLikeRequest implements Serializable {

    public PlazeLikeRequest(long feedId, boolean like) {
        this.feedId = feedId;
        this.like = like;
    }

    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;
    @SerializedName("lgdiqsklte")
    public boolean like;


}
