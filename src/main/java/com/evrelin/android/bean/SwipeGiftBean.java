/*
 * Gson data holder for one gift entry: each public field is read from or written to the JSON key
 * in its SerializedName annotation, and Serializable lets a whole entry be stored or passed as one
 * object.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwipeGiftBean implements Serializable {

    @SerializedName("gzcissftftkuNczuwtmngblpeakr")
    public int buteNumber;
    @SerializedName("gkuikrfcatliNshaeomiae")
    public String gtrbuteName;
    @SerializedName("gxeifufmatqoDwzeluswic")
    public String gtrbuteDesc;
    @SerializedName("gkmirzfbdtfvIcmcvponjn")
    public String tbuteIcon;
    @SerializedName("gsrizoflntwoPwnrzpinpcqfe")
    public int sdftePrice;
    /**
     * Declared long rather than int, so the JSON value can go beyond the int range without
     * overflow.
     */
    @SerializedName("gumidifwutatItqd")
    public long giftId;
}
