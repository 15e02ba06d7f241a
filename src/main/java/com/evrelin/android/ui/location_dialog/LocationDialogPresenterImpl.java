/*
 * Subscribes to the model's nearby search and turns the response status into a view call: "OK"
 * passes the results, "ZERO_RESULTS" passes null for the empty state, and any other status or a
 * stream error shows the error state. Every callback first checks for a view, so responses that
 * arrive after the view is gone are dropped.
 */
package com.evrelin.android.ui.location_dialog;

import com.evrelin.android.bean.GoogleMapNearbySearchResponse;

import io.reactivex.subscribers.DisposableSubscriber;

public class LocationDialogPresenterImpl extends LocationDialogContract.LocationDialogPresenter {
    @Override
    void fetchNearbyPlaces(double latitude, double longitude, int radius) {
        if (model != null) {
            model.getNearbyPlaces(latitude, longitude, radius).subscribeWith(new DisposableSubscriber<GoogleMapNearbySearchResponse>() {
                @Override
                public void onNext(GoogleMapNearbySearchResponse response) {
                    if (view != null) {
                        // The status is compared without case, and a null response falls through
                        // to the error state.
                        if (response != null && response.status.equalsIgnoreCase("OK")) {
                            view.onNearbyPlacesLoaded(response.results);
                        } else if (response != null && response.status.equalsIgnoreCase("ZERO_RESULTS")) {
                            view.onNearbyPlacesLoaded(null);
                        } else {
                            view.showError();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (view != null) {
                        view.showError();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
