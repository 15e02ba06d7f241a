/*
 * Request body with two caller strings plus the advertising id read in the constructor; it uses
 * the same three JSON keys as BFbRequest.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

import java.io.Serializable;

public class FacebookEnterRequest implements Serializable {
    @SerializedName("axncdhcfnehssxdsjhTzuohbkwuejzn")
    public String aercaToken;

    @SerializedName("favayacsgeacbkvohdoyhkmzIdhd")
    public String fxmaxId;

    @SerializedName("akgaquiecd")
    public String gaggazId;

    public FacebookEnterRequest(String aercaToken, String fxmaxId) {
        this.aercaToken = aercaToken;
        this.fxmaxId = fxmaxId;
        // Fetched on each construction, not cached by this class.
        this.gaggazId = GoogleAdIdHelper.getAdvertisingId();
    }
}
