/*
 * Gson data holder read from a response.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class TeamUnreadResponse {
    @SerializedName("ughnucRkmetlaotdkxCgeovguinnwjt")
    public int ut;
    /**
     * This key is the one TeamBean binds to tl, and the key below is the one TeamBean binds to t,
     * so the same JSON keys land in fields with other names.
     */
    @SerializedName("tzqipltarlvfe")
    public String t;
    @SerializedName("cyxolynpotkhesvntqt")
    public String et;
    /**
     * Declared long, matching the same key in TeamBean.
     */
    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long ct;
}
