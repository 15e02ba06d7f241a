/*
 * Request body with a list of strings. The caller's list reference is stored, so later changes to
 * it show up here.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MuchHelloRequest {
    @SerializedName("utfsnnererubSjbtmarvkiqtnhjgtfIsldwjs")
    public List<String> uSIs;

    public MuchHelloRequest(List<String> uSIs) {
        this.uSIs = uSIs;
    }
}
