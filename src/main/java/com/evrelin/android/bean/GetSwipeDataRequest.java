/*
 * Request body of three ints serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSwipeDataRequest implements Serializable {
    @SerializedName("oiqncqlvyihenyue")
    public int o;

    @SerializedName("sheikbztqe")
    public int s;

    @SerializedName("hsdugdmhgazznrfVmjertrhgimgfoby")
    public int h;

    /**
     * Argument order differs from field order: new GetSwipeDataRequest(0, 1, 20) sets o=0, h=1,
     * s=20.
     */
    public GetSwipeDataRequest(int o, int h, int s) {
        this.o = o;
        this.h = h;
        this.s = s;
    }
}
