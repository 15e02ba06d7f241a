/*
 * Request body carrying a single integer user number, fixed at construction.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class QuickTextRequest {

    @SerializedName("uoqsdnetkrdeNurucfm")
    public int userNumWY283dh;

    public QuickTextRequest(int userNumWY283dh) {
        this.userNumWY283dh = userNumWY283dh;
    }
}
