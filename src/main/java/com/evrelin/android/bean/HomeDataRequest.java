/*
 * Request body with two ints and a string, all set by the constructor. p and s share their keys
 * with pageNumWYkjdqna and pageSizeWYkajhsdq in NewsVipBannerRequest.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class HomeDataRequest {

    @SerializedName("pboafigeveieNtpuacm")
    public int p;

    @SerializedName("pvhamggzxeahSgaiztzhqe")
    public int s;

    @SerializedName("cmyopeuvdniztmhrfly")
    public String c;

    public HomeDataRequest(int p, int s, String c) {
        this.p = p;
        this.s = s;
        this.c = c;
    }
}
