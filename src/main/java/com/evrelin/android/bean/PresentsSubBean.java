/*
 * Gson-mapped single gift entry with a count, a price, the gift ID, an icon string and a name; the
 * numbers default to 0 when missing.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class PresentsSubBean {

    @SerializedName("gzcissftftkuNczuwtmngblpeakr")
    public int buteNumber;

    @SerializedName("gsrizoflntwoPwnrzpinpcqfe")
    public int sdftePrice;

    @SerializedName("gumidifwutatItqd")
    public long giftId;

    @SerializedName("gkmirzfbdtfvIcmcvponjn")
    public String tbuteIcon;

    @SerializedName("gkuikrfcatliNshaeomiae")
    public String gtrbuteName;

}
