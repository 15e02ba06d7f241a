/*
 * Paged plaza list request that adds a category ID to the page number and size handled by
 * BasePlazeListRequest.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Desc：广场列表请求
 */
public class PlazeListRequest extends BasePlazeListRequest {

    @SerializedName("fereaqemeduiCoyalxtacehvgpzoterwhy")
    public long fcId;

    public PlazeListRequest(int pageNum, int pageSize, long fcId) {
        super(pageNum, pageSize);
        this.fcId = fcId;
    }
}
