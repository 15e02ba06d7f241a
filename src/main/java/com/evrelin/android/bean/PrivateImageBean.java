/*
 * Gson-mapped response with two integer values, a prompt flag and a prompt message; absent keys
 * leave 0, false or null.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class PrivateImageBean {

    @SerializedName("sgstoloyzndbe")
    public int stoneWY34j;
    @SerializedName("syicszoturfge")
    public int scoreWy8273h;
    @SerializedName("akglywwrhahbybasnePifrpsoanmakpuot")
    public boolean alwaysPromptW8h23d;
    @SerializedName("ppwrqsokgmzmpsetnhMtwsaqg")
    public String promptMsgWY8h2;
}
