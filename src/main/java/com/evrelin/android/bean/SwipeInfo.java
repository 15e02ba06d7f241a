/*
 * Gson data holder with many public fields, each bound to the JSON key in its annotation.
 * Serializable lets the whole object be passed as one unit. There is no logic, so callers read and
 * write the fields directly.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class has only the implicit no-argument constructor, so a key missing from the JSON leaves
 * its field at the Java default: 0, false or null.
 */
public class SwipeInfo implements Serializable {

    @SerializedName("hnxesviefguzhtxt")
    public int h;
    @SerializedName("wozejnivygyhhxwt")
    public int w;
    @SerializedName("cmyopeuvdniztmhrfly")
    public String c;
    @SerializedName("aojgmge")
    public int a;
    @SerializedName("ayecmjccxipcd")
    public String cd;
    @SerializedName("nbcixqcztkhhnkmansmmre")
    public String ne;
    /**
     * A boolean field stays false both when the JSON says false and when the key is absent, so the
     * two cases can't be told apart.
     */
    @SerializedName("isbstoVqueelsqytutCrdaozlcolpiTzgocmAjknglckxhlroeer")
    public boolean ir;
    @SerializedName("ioadjeHnoafysahh")
    public String ih;
    @SerializedName("sgqiuaggdn")
    public String s;
    @SerializedName("mpwidrdgadfqlgreimIrjcvjonun")
    public String mn;
    @SerializedName("neyaektimipeoirnbcaodlwzFwrlatamigbeUuerdgl")
    public String nl;
    @SerializedName("ifncydorwn")
    public String in;
    /**
     * Bound as a long, unlike the int fields above, so large JSON numbers keep their value.
     */
    @SerializedName("iwxd")
    public long d;
    @SerializedName("aldpmwp")
    public String p;
    @SerializedName("sgdmhvarqlbzlppIhrcwlouxn")
    public String sn;
    @SerializedName("lrlafrnxjgtoutvaiigtpe")
    public String l;
    @SerializedName("gudendnnqdqyemxr")
    public String g;
}
