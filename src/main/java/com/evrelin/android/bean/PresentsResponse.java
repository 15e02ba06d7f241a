/*
 * Gson-mapped gift summary holding two PresentsBean groups, one per JSON key; either may be null.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class PresentsResponse {

    @SerializedName("rioelhcjueyeijvvkmeaod")
    public PresentsBean receiveRecord;

    @SerializedName("swvexancddpsebfd")
    public PresentsBean sendffdetail;

}
