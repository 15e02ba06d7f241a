/*
 * One Gson-parsed comment: id, two timestamps, text and a nested UserBean author.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentListBean implements Serializable {

    @SerializedName("iwxd")
    public long id;

    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long createTime;

    /**
     * Parsed recursively as a UserBean, so it stays null if the key is absent.
     */
    @SerializedName("uafsucegcr")
    public UserBean user;

    @SerializedName("tlueggxgltuhCfsoqknrstaeeqhnpxt")
    public String textContent;

    @SerializedName("ukhpfadcfahxtzheffTheiqymrie")
    public long updateTime;
}
