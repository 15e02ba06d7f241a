/*
 * Top-level reply holding the list of place entries and a status string.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleMapNearbySearchResponse {

    @SerializedName("results")
    public List<GoogleMapNearbySearchBean> results;

    @SerializedName("status")
    public String status;
}
