/*
 * Request body with page, size and feed id; it reuses the page and size keys of
 * BasePlazeListRequest without extending it.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CommentListRequest {
    @SerializedName("pcuajtgbce")
    public int page;

    @SerializedName("sheikbztqe")
    public int size;

    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;

    public CommentListRequest(int page, int size, long feedId) {
        this.page = page;
        this.size = size;
        this.feedId = feedId;
    }
}
