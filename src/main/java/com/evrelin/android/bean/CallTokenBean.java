/*
 * Gson response target holding a single auth token string.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CallTokenBean {
    @SerializedName("aiagleonkrntacnAkxuhmthsheuTcxoupkuienpn")
    public String agoraAuthTokenWY823hr;
}
