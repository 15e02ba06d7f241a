/*
 * Gson-mapped pair of integer values, stone and score, exposed through read-only getters; both are
 * 0 when the JSON lacks them.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class SendDiamondBean {

    @SerializedName("sgstoloyzndbe")
    public int stoneWY239;

    @SerializedName("syicszoturfge")
    public int scoreWY823h;

    public int getScoreWY823h() {
        return scoreWY823h;
    }

    public int getStoneWY239() {
        return stoneWY239;
    }
}
