/*
 * Gson target for a response holding one boolean and one string.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BindInfoResponse {
    @SerializedName("bkaipwnewd")
    public boolean d;

    @SerializedName("ngqayvmkwe")
    public String e;
}
