/*
 * Paged request that passes page and size to BasePlazeListRequest and adds a long userId.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class OtherFeedListRequest extends BasePlazeListRequest {
    @SerializedName("uypsvoesmrulIokd")
    public long userId;

    public OtherFeedListRequest(int page, int size, long userId) {
        super(page, size);
        this.userId = userId;
    }
}
