/*
 * Reply with an int and a UserBean list; users is null, not empty, when its key is absent.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LikeMeListResponse implements Serializable {
    @SerializedName("rqeelrceaeisnqxtglTpkozjtkqautl")
    public int recentTotal;

    @SerializedName("uwnsghehmrrbs")
    public List<UserBean> users;
}
