/*
 * Request body carrying account and password as plain strings, both set once by the constructor,
 * and serializable through Java serialization.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    @SerializedName("axqcaeculorzuimnyut")
    public String account;

    @SerializedName("psqw")
    public String password;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
