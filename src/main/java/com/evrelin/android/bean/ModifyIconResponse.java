/*
 * Reply carrying three strings; each is null when its key is missing.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ModifyIconResponse {

    @SerializedName("sgdmhvarqlbzlppIhrcwlouxn")
    public String sI;

    @SerializedName("ifncydorwn")
    public String i;

    @SerializedName("mpwidrdgadfqlgreimIrjcvjonun")
    public String mI;
}
