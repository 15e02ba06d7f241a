/*
 * Request body with two caller strings plus the advertising id, serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

public class BuyGoogleRequest {
    @SerializedName("guyofooipdwyslsIqhd")
    public String gd;

    @SerializedName("pvwaxfyxmThmybgpote")
    public String pe;

    @SerializedName("akgaquiecd")
    public String d;

    public BuyGoogleRequest(String gd, String pe) {
        // BuyOtherRequest reuses the gd and pe keys, but there pe is a long.
        this.gd = gd;
        this.pe = pe;
        this.d = GoogleAdIdHelper.getAdvertisingId();
    }
}
