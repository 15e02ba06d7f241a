/*
 * List element of MyNotifyResponse. c, cT and i reuse the keys of OnceDataResponse.c,
 * OtherInfoFeed.createTime and OtherInfoFeed.id.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class MyNotifyBean {

    @SerializedName("cyxolynpotkhesvntqt")
    public String c;

    @SerializedName("ukhpfadcfahxtzheffTheiqymrie")
    public long uT;

    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long cT;

    @SerializedName("iwxd")
    public long i;
}
