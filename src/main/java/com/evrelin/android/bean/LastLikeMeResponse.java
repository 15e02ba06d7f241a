/*
 * Reply holding a UserBean and two ints.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastLikeMeResponse implements Serializable {

    @SerializedName("uafsucegcr")
    public UserBean user;
    @SerializedName("tnpojstygaozl")
    public int total;
    public int unread;
}
