/*
 * Request body with a target id and a type string, both set by the constructor and serialized by
 * Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CallAllowRequest {
    @SerializedName("tseabernngjcenzthfIifmcaIhgd")
    public String targetImIdWY2983j;

    @SerializedName("tjmyljpule")
    public String typeWY823dh;

    public CallAllowRequest(String targetImIdWY2983j, String typeWY823dh) {
        this.targetImIdWY2983j = targetImIdWY2983j;
        this.typeWY823dh = typeWY823dh;
    }
}
