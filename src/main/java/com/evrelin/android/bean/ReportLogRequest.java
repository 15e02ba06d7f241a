/*
 * Log report body holding a type, a scene, an integer code and a detail string, all set through
 * the constructor.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class ReportLogRequest {

    @SerializedName("tjmyljpule")
    public String typeWY823;
    @SerializedName("sgwcalefunyue")
    public String sceneWY82d3;
    @SerializedName("coeosvdote")
    public int codeWY283h;
    @SerializedName("doxefftcyakwiyol")
    public String detailWY982;

    public ReportLogRequest(String typeWY823, String sceneWY82d3, int codeWY283h, String detailWY982) {
        this.typeWY823 = typeWY823;
        this.sceneWY82d3 = sceneWY82d3;
        this.codeWY283h = codeWY283h;
        this.detailWY982 = detailWY982;
    }

    @Override
    public String toString() {
        // The labels differ from the field names and JSON keys, with sceneWY82d3 printed as
        // "page", for example ReportLogRequest{type='x', page='y', code=1, detail='z'}.
        return "ReportLogRequest{" +
                "type='" + typeWY823 + '\'' +
                ", page='" + sceneWY82d3 + '\'' +
                ", code=" + codeWY283h +
                ", detail='" + detailWY982 + '\'' +
                '}';
    }
}
