/*
 * Request body for gift records, carrying two boolean flags and the device language.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PresentsRequest {

    @SerializedName("apdczmqazudhigfrguicwnysghhRxsesdcxieqbirqvcpexkd")
    public boolean i1sdsReceived;

    @SerializedName("arjcfcqrqumziitrciitpngaghqSxlezingjdxyexbd")
    public boolean slskacquirsnded;

    @SerializedName("lmhadnngbg")
    public String dsccLanguage;

    public PresentsRequest(boolean i1sdsReceived, boolean slskacquirsnded) {
        this.i1sdsReceived = i1sdsReceived;
        this.slskacquirsnded = slskacquirsnded;
        // The language code comes from the default Locale when the object is built, for example
        // "en", so a later locale change does not update it.
        this.dsccLanguage = Locale.getDefault().getLanguage();
    }

}
