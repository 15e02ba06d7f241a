/*
 * Reply wrapping a single UserBean list under the shared list key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchingSuccessDataBean {

    @SerializedName("uwnsghehmrrbs")
    public List<UserBean> list;
}
