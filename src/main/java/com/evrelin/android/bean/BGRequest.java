/*
 * Request body pairing one caller string with the advertising id, which the constructor fetches,
 * for Gson serialization.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

public class BGRequest {
    @SerializedName("akgaquiecd")
    public String d;

    @SerializedName("ixzduyTueoshkrzeoqn")
    public String n;

    public BGRequest(String n) {
        this.n = n;
        d = GoogleAdIdHelper.getAdvertisingId();
    }
}
