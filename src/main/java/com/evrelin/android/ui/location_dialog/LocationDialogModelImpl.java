/*
 * Builds the query parameters for a nearby-places HTTP call and returns it as a Flowable with the
 * shared scheduler transformer applied. Nothing is sent until the presenter subscribes.
 */
package com.evrelin.android.ui.location_dialog;

import android.text.TextUtils;

import app.api.ApiService;

import com.evrelin.android.bean.GoogleMapNearbySearchResponse;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocationDialogModelImpl implements LocationDialogContract.LocationDialogModel {
    private final ApiService apiService =
            RetrofitManager.getInstance().createLoggingService(ApiService.class);

    @Override
    public Flowable<GoogleMapNearbySearchResponse> getNearbyPlaces(double latitude, double longitude, int radius) {
        Map<String, Object> params = new HashMap<>();
        // Takes the language tag up to the first '#', so a tag such as "en-GB" is sent as is; if
        // that part is empty, "en" is used instead.
        String language = !TextUtils.isEmpty(Locale.getDefault().toLanguageTag().split("#")[0]) ? Locale.getDefault().toLanguageTag().split("#")[0] : "en";
        params.put("language", language);
        // The position is sent as one "lat,lng" string, for example "1.5,2.25".
        params.put("location", latitude + "," + longitude);
        params.put("radius", radius);
        params.put("key", Constants.GOOGLE_API_KEY);
        return apiService.searchNearbyPlaces(params)
                .compose(RxTransformers.schedulerTransformer());
    }
}
