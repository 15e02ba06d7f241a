/*
 * Gson response target holding one string field, w.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ExitBuyContentResponse {
    @SerializedName("rhnexhtwxaikihwnlriylnahgtbWmdofhrwjdfqs")
    public String w;
}
