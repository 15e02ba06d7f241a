/*
 * Gson response target with two strings, a long and an int; its e key also names an int in
 * BuyGoogleResponse.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BuyTypeResponse {
    @SerializedName("ifncydorwn")
    public String n;

    @SerializedName("tjmyljpule")
    public String e;

    @SerializedName("iwxd")
    public long d;

    @SerializedName("odvpgierdndbWwmisltpmh")
    public int h;
}
