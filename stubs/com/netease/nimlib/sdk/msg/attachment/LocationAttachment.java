/*
 * Stand-in for the NetEase NIM IM SDK: a place.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAttachment implements MsgAttachment {
    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public LocationAttachment(JSONObject json) {
        this(json.optDouble("lat"), json.optDouble("lng"), json.optString("title", null));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("lat", latitude).put("lng", longitude).put("title", address).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
