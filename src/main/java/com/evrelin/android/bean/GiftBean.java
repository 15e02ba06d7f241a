/*
 * Gson-parsed entry with ids, price and media strings, plus a transient flag that is set only
 * through the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class GiftBean {

    @SerializedName("syicszoturfge")
    public long scoreWY9js;

    @SerializedName("iwxd")
    public long idWY923jr;

    @SerializedName("depefkselc")
    public String descWY9j9jd;

    @SerializedName("iapmflaflgtae")
    public String imageWY9u239jf;

    @SerializedName("ngqayvmkwe")
    public String nameWY9jfsd;

    @SerializedName("pxareqipickpe")
    public int priceWY9j9jf;

    /**
     * Transient, so both Gson and Java serialization skip it, and instances built by parsing keep
     * false.
     */
    public transient boolean isPlaceHolder;

    @SerializedName("famaexsnrtaqFdglklackg")
    public int fastFlagWY92j32;

    @SerializedName("dihywxnztapkmtrimtcrbEtpflafnoevscsptkis")
    public String dynamicEffectsWY283d;

    public GiftBean(boolean isPlaceHolder) {
        this.isPlaceHolder = isPlaceHolder;
    }
}
