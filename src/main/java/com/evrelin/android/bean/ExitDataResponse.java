/*
 * Gson response target with a string and a nested UserBean, each parsed from its own key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ExitDataResponse {
    @SerializedName("rrheectdxefnnrotfhinxodmnixTiceqvxeut")
    public String rT;

    @SerializedName("uwysatesornoDqleslthzapdiwpl")
    public UserBean uD;
}
