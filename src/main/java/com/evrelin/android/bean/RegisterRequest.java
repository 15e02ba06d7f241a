/*
 * Registration body with gender, age and an advertising ID. The ID is fetched from
 * GoogleAdIdHelper when the request is constructed, so it holds whatever that helper returns at
 * that moment.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;

import java.io.Serializable;

public class RegisterRequest implements Serializable {

    @SerializedName("akgaquiecd")
    public String aaid;

    @SerializedName("aojgmge")
    public String age;

    @SerializedName("gudendnnqdqyemxr")
    public String gender;

    public RegisterRequest(String gender, String age) {
        this.aaid = GoogleAdIdHelper.getAdvertisingId();
        this.age = age;
        this.gender = gender;
    }

}
