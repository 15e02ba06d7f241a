/*
 * Request body carrying a user ID as a string, set once through the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class PrivateImageRequest {

    @SerializedName("uqnswyepgrteScntcerdaiwdnyfgiaIfvd")
    public String userStringIdWY823rh;

    public PrivateImageRequest(String userStringIdWY823rh) {
        this.userStringIdWY823rh = userStringIdWY823rh;
    }
}
