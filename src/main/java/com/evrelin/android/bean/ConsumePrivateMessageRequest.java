/*
 * Request body with a type string, an int stone count, a target id and a message id, all fixed at
 * construction and serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsumePrivateMessageRequest implements Serializable {
    @SerializedName("tseabernngjcenzthfIifmcaIhgd")
    public String targetImIdWY8h38d;

    @SerializedName("myieubsiosouaztgzwexuIfbd")
    public String messageIdWYf0329jd;

    @SerializedName("tjmyljpule")
    public String typeWY83d;

    @SerializedName("cvqoianwvsaxudemxnecqSiftfjohhnqie")
    public int consumeStoneWYdhh;

    /**
     * Parameters come in a different order from the field declarations: type, amount, target id,
     * then message id.
     */
    public ConsumePrivateMessageRequest(String typeWY83d, int consumeStoneWYdhh, String targetImIdWY8h38d,
                                        String messageIdWYf0329jd) {
        this.typeWY83d = typeWY83d;
        this.consumeStoneWYdhh = consumeStoneWYdhh;
        this.targetImIdWY8h38d = targetImIdWY8h38d;
        this.messageIdWYf0329jd = messageIdWYf0329jd;
    }
}
