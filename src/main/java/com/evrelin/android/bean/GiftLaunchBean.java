/*
 * Holds gift details that Gson reads from a JSON reply, with each public field bound to the key in
 * its @SerializedName. Renaming a Java field leaves the JSON unchanged, but editing a key string
 * breaks parsing.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class GiftLaunchBean {
    @SerializedName("iirngbtjhekegkarisazml")
    public long integralWY29j;
    @SerializedName("arynjacaghyxobcrsdGvhizufqvtehNosaytmnxe")
    public String anchorGiftNameWYd3;
    @SerializedName("uggszdewdrswGflidqfsftwpDafeohsbmc")
    public String userGiftDescWY023kd;
    @SerializedName("aqbnkhckbhssoqnrtxGyuitvflmtjvDveeausvrc")
    public String anchorGiftDescWY02j3kd9;
    @SerializedName("ulqskbedvrwlGehilefygtixNuoaqqmuve")
    public String userGiftNameWY0k3f2;
    /**
     * Uses the same JSON key as giftIdWY98d9a0sjda in GiftLaunchRequest.
     */
    @SerializedName("gumidifwutatItqd")
    public long giftIdWY384n;
    @SerializedName("dzsizqaodmgeojmntad")
    public int diamondWY0jd;
    @SerializedName("iibcaxoibnrjUqqroil")
    public String iconUrlWY0skd;
    /**
     * Stays false when its key is absent from the reply.
     */
    @SerializedName("mglaectdpcjwhpeSsouafcrcctcehgssxs")
    public boolean mSuc;
    @SerializedName("dihywxnztapkmtrimtcrbEtpflafnoevscsptkis")
    public String dynamicEffectsWY92j;
}
