/*
 * Request body pairing an int with a string, both set by the constructor and serialized by Gson
 * under their keys.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FillUserRequest implements Serializable {
    @SerializedName("aojgmge")
    public int atrgrte;

    @SerializedName("gudendnnqdqyemxr")
    public String gorSEX;

    public FillUserRequest(int atrgrte, String gorSEX) {
        this.atrgrte = atrgrte;
        this.gorSEX = gorSEX;
    }
}
