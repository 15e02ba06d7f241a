/*
 * Gson response target with a long, an int and a string; gd shares its key with
 * BuyGoogleRequest.gd.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BuyGoogleResponse {
    @SerializedName("oprrcodatehjrlzIhed")
    public long od;

    @SerializedName("tjmyljpule")
    public int e;

    @SerializedName("guyofooipdwyslsIqhd")
    public String gd;
}
