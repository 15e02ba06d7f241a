/*
 * Gson response target with three strings; the extra constructors let an entry be built by hand
 * with only v set.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CountriesResponse {
    @SerializedName("lvnacybwaeztl")
    public String l;

    @SerializedName("vepalhlccuqoe")
    public String v;

    @SerializedName("neyaektimipeoirnbcaodlwzFwrlatamigbeUuerdgl")
    public String n;


    public CountriesResponse() {

    }

    public CountriesResponse(String v) {
        this.v = v;
    }

}
