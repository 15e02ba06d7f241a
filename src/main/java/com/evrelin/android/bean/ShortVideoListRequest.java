/*
 * Paging request for short videos: a page number and a page size, stored as given with no bounds
 * check, so zero or negative values pass through.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ShortVideoListRequest {

    @SerializedName("pboafigeveieNtpuacm")
    public int pageNumWYkjdqna;

    @SerializedName("pvhamggzxeahSgaiztzhqe")
    public int pageSizeWYkajhsdq;

    public ShortVideoListRequest(int pageNumWYkjdqna, int pageSizeWYkajhsdq) {
        this.pageNumWYkjdqna = pageNumWYkjdqna;
        this.pageSizeWYkajhsdq = pageSizeWYkajhsdq;
    }
}
