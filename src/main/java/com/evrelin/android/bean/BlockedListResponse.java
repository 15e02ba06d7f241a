/*
 * Gson target with three string fields (nickname, small icon and string user id), each bound to
 * its @SerializedName key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BlockedListResponse {
    @SerializedName("nbcixqcztkhhnkmansmmre")
    public String nicknameWY832;

    @SerializedName("sgdmhvarqlbzlppIhrcwlouxn")
    public String smallIconWYasda;

    @SerializedName("uqnswyepgrteScntcerdaiwdnyfgiaIfvd")
    public String userStringIdWyd2d;
}
