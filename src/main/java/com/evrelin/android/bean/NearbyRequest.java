/*
 * Request body with one count, serialized under the same key as s in the paged requests.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyRequest implements Serializable {

    @SerializedName("sheikbztqe")
    private int pageDataTotal;

    /**
     * Stops callers from building an instance without a count; Gson can still reach this
     * constructor reflectively.
     */
    private NearbyRequest(){}

    public NearbyRequest(int pageDataTotal){
        this.pageDataTotal = pageDataTotal;
    }

    public int getPageDataTotal() {
        return pageDataTotal;
    }

    public void setPageDataTotal(int pageDataTotal) {
        this.pageDataTotal = pageDataTotal;
    }
}
