/*
 * Gson target for one int, under the same key that DiamondStoneResponse uses.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class DiamondCountBean {

    @SerializedName("sgstoloyzndbe")
    public int countWY8239dj2;
}
