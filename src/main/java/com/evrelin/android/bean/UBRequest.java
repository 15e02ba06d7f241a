/*
 * Request body with a single string field, set once by the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class UBRequest {
    @SerializedName("ngqayvmkwe")
    public String e;

    public UBRequest(String e) {
        this.e = e;
    }
}
