/*
 * Paged request that adds an action string; page goes to the parent's p and size to its s.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class LikeHistoryRequest extends LikeMeListDataRequest {
    @SerializedName("aveclttbgisaolqn")
    public String action;

    public LikeHistoryRequest(int page, int size, String action) {
        super(page, size);
        this.action = action;
    }
}
