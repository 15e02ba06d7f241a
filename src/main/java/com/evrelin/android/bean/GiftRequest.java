/*
 * Request body with an int type and the device's language.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class GiftRequest {

    @SerializedName("tjmyljpule")
    public int typeWY2asd;

    /**
     * Read from the default locale when the object is built, for example "en". Later locale
     * changes don't alter an existing request.
     */
    @SerializedName("lrlafrnxjgtoutvaiigtpe")
    public String languageWY283h = Locale.getDefault().getLanguage();

    public GiftRequest(int typeWY2asd) {
        this.typeWY2asd = typeWY2asd;
    }
}
