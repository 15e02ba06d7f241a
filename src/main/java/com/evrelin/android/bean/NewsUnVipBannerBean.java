/*
 * Reply item with four strings. typeWYqoiwdnq reuses the key of the int type field in
 * NewsUnVipBannerRequest, but is declared here as a String.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class NewsUnVipBannerBean {

    @SerializedName("wqtozgrqxd")
    public String wordWYqiwodqn;

    @SerializedName("depefkselc")
    public String descWYkandqio;

    @SerializedName("cbqhbdabtrnft")
    public String chartWYjkashd;

    @SerializedName("tjmyljpule")
    public String typeWYqoiwdnq;
}
