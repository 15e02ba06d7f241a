/*
 * Reply with two strings and a UserBean list under the shared list key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnceDataResponse {

    @SerializedName("tzqipltarlvfe")
    public String t;

    @SerializedName("cyxolynpotkhesvntqt")
    public String c;

    @SerializedName("uwnsghehmrrbs")
    public List<UserBean> u;
}
