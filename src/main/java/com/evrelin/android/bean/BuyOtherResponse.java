/*
 * Gson response target holding one boolean, one long and eight strings, each bound to its
 * @SerializedName key; a missing key leaves its field at the Java default.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BuyOtherResponse {
    @SerializedName("jxmuujmmvpwpSosDhyK")
    public boolean jk;

    /**
     * Same key as BuyGoogleResponse.od, also a long.
     */
    @SerializedName("oprrcodatehjrlzIhed")
    public long od;

    @SerializedName("tuxxvynvaIakd")
    public String td;

    @SerializedName("axqmunohxuwunsbt")
    public String at;

    @SerializedName("poyahwygfmdtesqnxetrnUocrldl")
    public String pl;

    @SerializedName("mcuiwvd")
    public String d;

    @SerializedName("dgweriethpglLtxifdnbyk")
    public String k;

    @SerializedName("aeyuqitrkhblCeposfdewe")
    public String ae;

    @SerializedName("covazdllmljybrlaoxcvzkycuzqrwxl")
    public String cl;

    @SerializedName("tpgxmunjfTgvosgkaxeakn")
    public String tn;
}
