/*
 * Gson-mapped swipe result holding a SwipeInfo, a UserBean and a boolean; missing keys leave null
 * or false.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwipeCardResponse implements Serializable {

    @SerializedName("mozauatyecnfhomIpwnbifizoweBulonbtzbhkdPstantrgutioihpeuhs")
    public SwipeInfo m;
    @SerializedName("lttasmsiutksMjzaeptepczshnxiotnbhgkrDvkahttfza")
    public UserBean la;
    @SerializedName("mglaectdpcjwhpeSsouafcrcctcehgssxs")
    public boolean s;
}
