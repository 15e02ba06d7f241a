/*
 * Request body carrying one int, g, set by the constructor for Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ExitBuyContentRequest {
    @SerializedName("gfuodlocadyhsxbTaoyegphie")
    public int g;

    public ExitBuyContentRequest(int g) {
        this.g = g;
    }
}
