/*
 * Request body with a string, a long and the constructor-fetched advertising id.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

public class BuyOtherRequest {
    @SerializedName("guyofooipdwyslsIqhd")
    public String gd;

    @SerializedName("pvwaxfyxmThmybgpote")
    public long pe;

    /**
     * Unlike the other requests, the advertising id goes out under a different key here.
     */
    @SerializedName("aupadwIjnd")
    public String d;

    public BuyOtherRequest(String gd, long pe) {
        this.gd = gd;
        this.pe = pe;
        this.d = GoogleAdIdHelper.getAdvertisingId();
    }
}
