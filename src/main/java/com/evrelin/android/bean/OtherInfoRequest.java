/*
 * Request body with a string under the same key as HelloRequest.uSI, plus l, which the constructor
 * fills from the default locale's language, for example "en".
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class OtherInfoRequest {
    @SerializedName("uqnswyepgrteScntcerdaiwdnyfgiaIfvd")
    public String uSI;
    @SerializedName("lmhadnngbg")
    public String l; //国际化

    public OtherInfoRequest(String uSI) {
        this.uSI = uSI;
        l = Locale.getDefault().getLanguage();
    }
}
