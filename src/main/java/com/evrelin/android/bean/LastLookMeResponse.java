/*
 * Like LastLikeMeResponse without total, and with the same user key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastLookMeResponse implements Serializable {

    @SerializedName("uafsucegcr")
    public UserBean user;

    /**
     * Bound to the plain key "unread".
     */
    public int unread;
}
