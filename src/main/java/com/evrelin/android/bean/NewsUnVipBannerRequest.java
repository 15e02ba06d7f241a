/*
 * Request body with one int type, set by the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class NewsUnVipBannerRequest {
    @SerializedName("tjmyljpule")
    public int typeWYopjqwd;

    public NewsUnVipBannerRequest(int typeWYopjqwd) {
        this.typeWYopjqwd = typeWYopjqwd;
    }
}
