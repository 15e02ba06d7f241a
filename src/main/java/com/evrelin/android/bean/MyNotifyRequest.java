/*
 * Request body with two ints under the same keys as LikeMeListDataRequest.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class MyNotifyRequest {

    @SerializedName("pcuajtgbce")
    public int p;

    @SerializedName("sheikbztqe")
    public int s;

    public MyNotifyRequest(int p, int s) {
        this.p = p;
        this.s = s;
    }


}
