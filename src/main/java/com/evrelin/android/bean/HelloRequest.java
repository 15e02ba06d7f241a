/*
 * Request body carrying one string under the same key as OtherInfoRequest.uSI.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class HelloRequest {

    @SerializedName("uqnswyepgrteScntcerdaiwdnyfgiaIfvd")
    public String uSI;

    public HelloRequest(String uSI) {
        this.uSI = uSI;
    }
}
