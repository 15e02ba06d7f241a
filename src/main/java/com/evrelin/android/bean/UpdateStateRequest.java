/*
 * Request body with one int field, set once by the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateStateRequest {
    @SerializedName("poqauicwvkiqekcthgIiunestwoexwrahvqjarwl")
    public int pInterval;

    /**
     * The value is stored as given, and nothing here checks its range.
     */
    public UpdateStateRequest(int pInterval) {
        this.pInterval = pInterval;
    }
}
