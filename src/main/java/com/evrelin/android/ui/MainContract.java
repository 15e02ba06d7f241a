/*
 * Declares the MVP parts of the main screen: the country list of the drawer, the data of the exit
 * dialog shown on Back and the data of the one-time dialog shown on start. The model returns each
 * request as a Flowable of ApiResult; the view gets one success and one failure callback per
 * request, failures carrying the type of the error.
 */
package com.evrelin.android.ui;

import com.evrelin.android.bean.CountriesRequest;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.bean.OnceDataResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import java.util.List;

import io.reactivex.Flowable;

public interface MainContract {

    interface MainView extends MvpView {
        void onCountriesLoaded(List<CountriesResponse> countries);

        void onCountriesError(int type);

        void onExitDataLoaded(ExitDataResponse response);

        void onExitDataError(int type);

        void onOnceDataLoaded(OnceDataResponse response);
    }

    interface MainModel extends Model {
        Flowable<ApiResult<List<CountriesResponse>>> getCountries(CountriesRequest request);

        Flowable<ApiResult<ExitDataResponse>> getExitData();

        Flowable<ApiResult<OnceDataResponse>> getOnceData();
    }

    abstract class MainPresenter extends Presenter<MainModel, MainView> {
        abstract void loadCountries(CountriesRequest request);

        abstract void loadExitData();

        abstract void loadOnceData();
    }
}
