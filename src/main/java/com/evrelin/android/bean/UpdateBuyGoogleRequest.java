/*
 * Request body built with the no-argument constructor. That constructor fills ad at creation time,
 * and the caller sets gd, pn and d afterwards.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

public class UpdateBuyGoogleRequest {
    @SerializedName("guyofooipdwyslsIqhd")
    public String gd;

    @SerializedName("ppzunprebcmphwlapwsxzeqkTbxolxkmvezmn")
    public String pn;

    @SerializedName("aupadwIjnd")
    public String ad;

    @SerializedName("oprrcodatehjrlzIhed")
    public String d;

    /**
     * GoogleAdIdHelper.getAdvertisingId() is read once here, so the value stays fixed even if the
     * identifier changes before the request is sent.
     */
    public UpdateBuyGoogleRequest() {
        ad = GoogleAdIdHelper.getAdvertisingId();
    }
}
