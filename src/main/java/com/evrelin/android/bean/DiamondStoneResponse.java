/*
 * Gson target for one int, read from the same key as DiamondCountBean.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class DiamondStoneResponse {

    @SerializedName("sgstoloyzndbe")
    public int stone;
}
