/*
 * Gson data object for one gift entry, each field filled from the JSON key named in its
 * annotation, with anchor and user names and descriptions kept apart; keys missing from the JSON
 * leave numbers at 0 and strings null.
 */
package gift.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftInfo implements Serializable {
    @SerializedName("anchorGiftName")
    public String anchorGiftName;
    @SerializedName("anchorGiftDesc")
    public String anchorGiftDesc;
    @SerializedName("giftId")
    public long giftId;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("userGiftName")
    public String userGiftName;
    @SerializedName("userGiftDesc")
    public String userGiftDesc;
    @SerializedName("integral")
    public long integral;
    @SerializedName("diamondNumber")
    public int diamondNumber;
}
