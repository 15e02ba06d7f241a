/*
 * Gson holder for a single boolean flag, which is false when the key is absent.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class UpImageHintResponse {
    @SerializedName("sbshulovwwasUospvblwoongaebdafAvxvypanftbyaxqr")
    public boolean sUA;
}
