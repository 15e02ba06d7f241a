/*
 * Gson data holder with two flags about third-party account binding. Each flag can be reached
 * either as a public field or through the matching getter and setter. Both routes read and write
 * the same state.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 第三方账户绑定
 */
public class ThirdPartsResponse implements Serializable {
    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("ftmaadcxbecxbzqodgoeqk")
    public boolean isFacebook;

    @SerializedName("gibowjosrgcvlloe")
    public boolean isGoogle;

    /**
     * The getter and setter names follow the JavaBean pattern for a boolean property, so
     * bean-style tools see a property called facebook.
     */
    public boolean isFacebook() {
        return isFacebook;
    }

    public boolean isGoogle() {
        return isGoogle;
    }

    public void setFacebook(boolean facebook) {
        isFacebook = facebook;
    }

    public void setGoogle(boolean google) {
        isGoogle = google;
    }
}
