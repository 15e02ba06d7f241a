/*
 * Paged request whose two ints share their keys with HomeDataRequest.p and s, assigned by the
 * constructor in that order.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class NewsVipBannerRequest {
    @SerializedName("pboafigeveieNtpuacm")
    public int pageNumWYkjdqna; //页码

    @SerializedName("pvhamggzxeahSgaiztzhqe")
    public int pageSizeWYkajhsdq; //每面数量

    public NewsVipBannerRequest(int pageNumWYkjdqna, int pageSizeWYkajhsdq) {
        this.pageNumWYkjdqna = pageNumWYkjdqna;
        this.pageSizeWYkajhsdq = pageSizeWYkajhsdq;
    }
}
