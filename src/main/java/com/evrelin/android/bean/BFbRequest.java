/*
 * Request body carrying two caller strings plus the advertising id, serialized by Gson under the
 * keys in @SerializedName.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

public class BFbRequest {
    @SerializedName("axncdhcfnehssxdsjhTzuohbkwuejzn")
    public String t;

    @SerializedName("favayacsgeacbkvohdoyhkmzIdhd")
    public String fd;

    @SerializedName("akgaquiecd")
    public String d;

    public BFbRequest(String t, String fd) {
        this.t = t;
        this.fd = fd;
        // Read once here, when the request is built.
        d = GoogleAdIdHelper.getAdvertisingId();
    }
}
