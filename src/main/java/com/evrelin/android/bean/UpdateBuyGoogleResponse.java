/*
 * Gson response holder made of int and string fields only.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A key absent from the JSON leaves its int fields at 0, so a real zero and a missing value look
 * the same.
 */
public class UpdateBuyGoogleResponse {
    @SerializedName("rrdednspqufmlbnt")
    public int t;

    @SerializedName("axqmunohxuwunsbt")
    public int at;

    @SerializedName("bdzaoslbxatbnhichqe")
    public int be;

    @SerializedName("gfuodlocadyhsxbTaoyegphie")
    public int ge;

    /**
     * Uses the same field name gd as UpdateBuyGoogleRequest but binds to a different JSON key.
     */
    @SerializedName("glmoeooeagorlgseqdGubohdoyddfdswsIhcd")
    public String gd;

    @SerializedName("dcboxcldllzxauhr")
    public String r;

    @SerializedName("tjmyljpule")
    public int e;
}
