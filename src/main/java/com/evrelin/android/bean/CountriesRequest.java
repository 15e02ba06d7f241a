/*
 * Request body carrying one string, l, set by the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CountriesRequest {
    @SerializedName("lmhadnngbg")
    public String l;

    public CountriesRequest(String l) {
        this.l = l;
    }
}
