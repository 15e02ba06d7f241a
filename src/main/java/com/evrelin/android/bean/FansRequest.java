/*
 * Extends NewsVipBannerRequest, passing page and size to its constructor, and adds a type string
 * under its own key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class FansRequest extends NewsVipBannerRequest {
    @SerializedName("tjmyljpule")
    public String type;

    public FansRequest(int page, int size, String type) {
        super(page, size);
        this.type = type;
    }
}
