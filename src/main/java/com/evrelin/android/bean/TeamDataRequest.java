/*
 * Request body whose t field is always 3 after either constructor runs.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class TeamDataRequest {
    @SerializedName("pcuajtgbce")
    public int g;
    @SerializedName("sheikbztqe")
    public int z;
    @SerializedName("seihrlojcwpzTapeisadam")
    public int t;

    public TeamDataRequest(int g, int z) {
        this.g = g;
        this.z = z;
        // Both constructors set t to 3, so every serialized request carries it unless a caller
        // changes the public field.
        t=3;
    }

    /**
     * With this form, g and z stay 0 until the caller assigns them.
     */
    public TeamDataRequest() {
       t=3;
    }
}
