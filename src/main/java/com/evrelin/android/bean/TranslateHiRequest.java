/*
 * Request body that carries one string.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The key used here also appears in TeamBean and TeamUnreadResponse.
 */
public class TranslateHiRequest {
    @SerializedName("cyxolynpotkhesvntqt")
    public String contentWYsdjf2;

    /**
     * The string is stored as given, and a null passes through unchanged.
     */
    public TranslateHiRequest(String contentWYsdjf2) {
        this.contentWYsdjf2 = contentWYsdjf2;
    }
}
