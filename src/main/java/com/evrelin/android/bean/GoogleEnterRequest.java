/*
 * Request body holding a token passed by the caller plus an advertising id that the constructor
 * looks up itself.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

import java.io.Serializable;

public class GoogleEnterRequest implements Serializable {
    @SerializedName("akgaquiecd")
    public String gaggazId;

    @SerializedName("ixzduyTueoshkrzeoqn")
    public String igyIdToken;

    public GoogleEnterRequest(String igyIdToken) {
        this.igyIdToken = igyIdToken;
        // Whatever value GoogleAdIdHelper returns is stored unchanged in gaggazId.
        String googleAdId = GoogleAdIdHelper.getAdvertisingId();
        this.gaggazId = googleAdId;
    }
}
