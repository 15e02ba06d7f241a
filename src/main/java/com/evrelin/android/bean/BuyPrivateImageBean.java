/*
 * Gson response target with two int fields and one URL string, each mapped from its
 * @SerializedName key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BuyPrivateImageBean {
    @SerializedName("ifbnnlcgorfgegqarpsfkekjdneSwecqpovvrbwe")
    public int increasedScoreWY8273yr;

    @SerializedName("cqooggngnsskuntmfyetudcoSaptecoqgnwze")
    public int consumedStoneWYh83h;

    @SerializedName("pcurtliuxvfnanvthgeemPvlhykoyrtqiomqUdhrepl")
    public String privatePhotoUrlWY82hd;
}
