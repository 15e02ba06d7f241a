/*
 * Request body whose private size shares its key with s in the paged requests.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class MyImagesRequest {
    @SerializedName("sheikbztqe")
    private int size;

    public MyImagesRequest(int size) {
        this.size = size;
    }
}
