/*
 * Gson holder for one string field, which is null when the key is absent.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class TranslateHiResponse {
    @SerializedName("tyvrlkaionkwsdilrwakrtkzealdfuTtdegpxjnt")
    public String translatedTextWY98j23;
}
