/*
 * Gson response target holding six booleans, a long id and an account string, plus a toString that
 * prints every field.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class CallAllowBean {
    @SerializedName("eyjnlrovpuqpgazh")
    public boolean enoughWY2893;

    @SerializedName("mqrehimarburexdr")
    public boolean memberWY823;

    @SerializedName("abjlrclwjobtwipChlawulzql")
    public boolean allowCallWY823dhj;

    @SerializedName("iudsyoBzgldrogfcwtkuoerid")
    public boolean isBlockedWY209;

    @SerializedName("irysjdBwclpgorecqek")
    public boolean isBlockWY8h23;

    @SerializedName("ajjngxcjqhakoftrfiIupd")
    public long anchorIdWY823h;

    /**
     * Shares its JSON key with BindUserBean.isAnchorBindWY87h3, and the next field shares its key
     * with anchorAccidWY283jd.
     */
    @SerializedName("izystcAnanbhcydhwfoacrreBegiplnywd")
    public boolean isAnchorBindWY293dj;

    @SerializedName("aqwnxdcughrfokwrbcAdbchnckpizyd")
    public String anchorAccidWY832hj;

    @Override
    public String toString() {
        // Prints fields in a different order than they are declared and quotes only the account
        // string; for example, a null account prints as anchorAccidWY832hj='null'.
        return "CallAllowBean{" +
                "enoughWY2893=" + enoughWY2893 +
                ", memberWY823=" + memberWY823 +
                ", allowCallWY823dhj=" + allowCallWY823dhj +
                ", isAnchorBindWY293dj=" + isAnchorBindWY293dj +
                ", anchorAccidWY832hj='" + anchorAccidWY832hj + '\'' +
                ", anchorIdWY823h=" + anchorIdWY823h +
                ", isBlockedWY209=" + isBlockedWY209 +
                ", isBlockWY8h23=" + isBlockWY8h23 +
                '}';
    }
}
