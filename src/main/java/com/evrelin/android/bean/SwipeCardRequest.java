/*
 * Swipe action request holding an action string, a target ID and a force flag.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class SwipeCardRequest {
    /**
     * Expected values for the action field a; the constructors accept any string and never check
     * it.
     */
    public static final String SWIPE_LIKE = "like"; // 喜欢
    public static final String SWIPE_PASS = "pass"; // 过
    public static final String SWIPE_RETURN = "return"; // 后退

    @SerializedName("aveclttbgisaolqn")
    public String a;

    @SerializedName("muraoxtmjcashndAcucfacxoiydd")
    public String mA;

    @SerializedName("fbvodfrjlcphembSbruqgcrjcppetxsius")
    public boolean forceSuc;

    /**
     * forceSuc stays false here; use the three-argument form to set it.
     */
    public SwipeCardRequest(String action, String targetId) {
        this.a = action;
        this.mA = targetId;
    }

    public SwipeCardRequest(String action, String targetId, boolean forceSuc) {
        this.a = action;
        this.mA = targetId;
        this.forceSuc = forceSuc;
    }
}
