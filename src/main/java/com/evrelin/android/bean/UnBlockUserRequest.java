/*
 * Request body holding one user identifier as a string.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class UnBlockUserRequest {
    @SerializedName("uqnswyepgrteScntcerdaiwdnyfgiaIfvd")
    public String userStringIdWyd2d;

    /**
     * The only constructor needs the identifier, so every instance starts with the field set.
     */
    public UnBlockUserRequest(String userStringIdWyd2d) {
        this.userStringIdWyd2d = userStringIdWyd2d;
    }

}
