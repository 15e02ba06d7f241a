/*
 * Gson response target mixing two strings, two booleans and an int count.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class FreeMsgSendResponse {
    /**
     * Held as a string, not a boolean, as is the next field.
     */
    @SerializedName("imbstlSveemhnubd")
    public String isSendWY8du2;

    @SerializedName("itjsggRxneryczkhjbaxlrmugsieyfd")
    public String isRechargedWYXwh;

    @SerializedName("iudsyoBzgldrogfcwtkuoerid")
    public boolean isBlockedWY28;

    @SerializedName("isoscdMcaeyjmkjbumencr")
    public boolean isMemberWHD89;

    @SerializedName("twfagdlrrkwtNmmuglmiobocervr")
    public int talkNumberWY8d32;
}
