/*
 * Reply with a boolean and a long, which default to false and 0.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class MemberShipResponse {

    @SerializedName("isoscdMcaeyjmkjbumencr")
    public boolean iM;

    @SerializedName("ovquwmtjwTwnislmyee")
    public long oT;
}
