/*
 * Stand-in for the Google Places SDK: a place and the fields a lookup can ask for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field {
        LAT_LNG
    }

    public abstract LatLng getLatLng();
}
