/*
 * Password-change body holding a new password in nw and a current password in w.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class SetPasswordRequest {

    @SerializedName("nlsegvwjcPttw")
    public String nw;
    @SerializedName("psqw")
    public String w;

    public SetPasswordRequest(String newPassword, String password) {
        this.nw = newPassword;
        this.w = password;
    }

    /**
     * Leaves nw null, and Gson with default settings omits it from the JSON.
     */
    public SetPasswordRequest(String password) {
        this.w = password;
    }
}
