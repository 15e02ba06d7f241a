/*
 * Defines the MVP roles for the nearby-place lookup: the model turns a position and radius into a
 * Flowable response, the presenter runs that lookup, and the view receives either a list of places
 * or an error.
 */
package com.evrelin.android.ui.location_dialog;

import com.evrelin.android.bean.GoogleMapNearbySearchBean;
import com.evrelin.android.bean.GoogleMapNearbySearchResponse;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface LocationDialogContract {

    interface LocationDialogModel extends Model {
        Flowable<GoogleMapNearbySearchResponse> getNearbyPlaces(double latitude, double longitude, int radius);
    }

    interface LocationDialogView extends MvpView {
        void onNearbyPlacesLoaded(List<GoogleMapNearbySearchBean> places);

        void showError();
    }


    abstract class LocationDialogPresenter extends Presenter<LocationDialogModel, LocationDialogView> {
        /**
         * Package-private, so it can be called from LocationDialog in the same package.
         */
        abstract void fetchNearbyPlaces(double latitude, double longitude, int radius);
    }

}
