/*
 * Reply wrapping a MyNotifyBean list that is null when absent.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyNotifyResponse {

    @SerializedName("deladotxna")
    public List<MyNotifyBean> d;
}
