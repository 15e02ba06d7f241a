/*
 * Reply wrapping one boolean flag, which stays false when its key is missing.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class IsUserVideoBean {
    @SerializedName("flzletabvg")
    public boolean flagWY832d;
}
