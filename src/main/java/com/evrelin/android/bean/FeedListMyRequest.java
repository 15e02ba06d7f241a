/*
 * Extends BasePlazeListRequest with a boolean flag that is true for every instance built by the
 * constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class FeedListMyRequest extends BasePlazeListRequest {
    @SerializedName("smjeyslsdf")
    public boolean self = true;

    public FeedListMyRequest(int page, int size) {
        super(page, size);
    }
}
