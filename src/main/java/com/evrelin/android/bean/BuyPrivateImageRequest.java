/*
 * Request body whose long photo id and two string ids are all set by the constructor for Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BuyPrivateImageRequest {
    @SerializedName("payrccirvvvpajutjiewrPirhgnoestivowaIvnd")
    public long privatePhotoIdWY823hjd;

    /**
     * Same JSON key as the target id in CallAllowRequest and ConsumePrivateMessageRequest.
     */
    @SerializedName("tseabernngjcenzthfIifmcaIhgd")
    public String targetImIdWY823hd;

    @SerializedName("myieubsiosouaztgzwexuIfbd")
    public String messageIdWY823h;

    public BuyPrivateImageRequest(long privatePhotoIdWY823hjd, String targetImIdWY823hd, String messageIdWY823h) {
        this.privatePhotoIdWY823hjd = privatePhotoIdWY823hjd;
        this.targetImIdWY823hd = targetImIdWY823hd;
        this.messageIdWY823h = messageIdWY823h;
    }
}
