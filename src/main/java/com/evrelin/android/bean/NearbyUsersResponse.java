/*
 * Reply item with a string and two user fields, kept private behind getters and setters.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyUsersResponse implements Serializable {

    @SerializedName("neyaektimipeoirnbcaodlwzFwrlatamigbeUuerdgl")
    private String url;

    @SerializedName("lvnacybwaeztl")
    private long userId;

    @SerializedName("vepalhlccuqoe")
    private String userSid;

    public String getUrl() {
        return url;
    }

    /**
     * The getter names differ from the fields, getuId returning userId and getuSId returning
     * userSid. Only the field keys affect JSON, since Gson reads fields, not getters.
     */
    public long getuId() {
        return userId;
    }

    public String getuSId() {
        return userSid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setuId(long userId) {
        this.userId = userId;
    }

    public void setuSId(String userSid) {
        this.userSid = userSid;
    }
}
