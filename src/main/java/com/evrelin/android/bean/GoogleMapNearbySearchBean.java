/*
 * Mirrors one place entry of a nearby-search JSON reply, using the plain key names: a name, a
 * place id, vicinity text and nested latitude and longitude.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class GoogleMapNearbySearchBean {

    @SerializedName("geometry")
    public GeometryBean geometry;

    @SerializedName("name")
    public String name;

    @SerializedName("place_id")
    public String placeId;

    @SerializedName("vicinity")
    public String vicinity;

    /**
     * Follows the JSON nesting of geometry, location, then lat and lng. A missing level leaves
     * that reference null, so readers must check before reaching lat.
     */
    public static class GeometryBean {

        @SerializedName("location")
        public LocationBean location;

        public static class LocationBean {
            @SerializedName("lat")
            public double lat;

            @SerializedName("lng")
            public double lng;
        }
    }
}
