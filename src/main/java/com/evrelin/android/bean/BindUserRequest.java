/*
 * Request body sending a single string, robotAccidWY0923e, set once by the constructor and
 * serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BindUserRequest {
    @SerializedName("rlnolgbkjovdtgnAkbclpczfilud")
    public String robotAccidWY0923e;

    public BindUserRequest(String robotAccidWY0923e) {
        this.robotAccidWY0923e = robotAccidWY0923e;
    }
}
