/*
 * Request body that pairs a string with a gift id. The id is written under the same JSON key that
 * GiftLaunchBean reads its gift id from.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class GiftLaunchRequest {

    @SerializedName("ajqnkgcekhhmonbrorSgxtsjrzsirbnbugorIxxd")
    public String anchorStringIdWY12j;
    @SerializedName("gumidifwutatItqd")
    public long giftIdWY98d9a0sjda;
    @SerializedName("sgoejrnqadclSyqcrnexundie")
    public int sScene;

    /**
     * Leaves sScene at its default of 0. Use the three-argument form to send any other value.
     */
    public GiftLaunchRequest(String anchorStringIdWY12j, long giftIdWY98d9a0sjda) {
        this.anchorStringIdWY12j = anchorStringIdWY12j;
        this.giftIdWY98d9a0sjda = giftIdWY98d9a0sjda;
    }

    public GiftLaunchRequest(String anchorStringIdWY12j, long giftIdWY98d9a0sjda, int sScene) {
        this.anchorStringIdWY12j = anchorStringIdWY12j;
        this.giftIdWY98d9a0sjda = giftIdWY98d9a0sjda;
        this.sScene = sScene;
    }
}
