/*
 * Holds LiveData shared by every fragment that fetches this ViewModel from the activity's
 * provider: the countries response, an error code, and two trigger values. Each trigger call
 * stores a fresh random UUID string, so observers always receive a value unequal to the previous
 * one.
 */
package com.evrelin.android.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evrelin.android.bean.CountriesResponse;

import java.util.UUID;

public class HomeViewModel extends AndroidViewModel {

    private MutableLiveData<CountriesResponse> countriesLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> emptyStateLiveData = new MutableLiveData<>();
    private MutableLiveData<String> refreshTriggerLiveData = new MutableLiveData<>();
    private MutableLiveData<String> loadMoreTriggerLiveData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CountriesResponse> getCountriesLiveData() {
        return countriesLiveData;
    }

    public MutableLiveData<Integer> getEmptyStateLiveData() {
        return emptyStateLiveData;
    }

    public MutableLiveData<String> getLoadMoreTriggerLiveData() {
        return loadMoreTriggerLiveData;
    }

    public MutableLiveData<String> getRefreshTriggerLiveData() {
        return refreshTriggerLiveData;
    }

    /**
     * setValue has to run on the main thread; HotFragment calls this from a click listener, which
     * satisfies that.
     */
    public void triggerRefresh() {
        refreshTriggerLiveData.setValue(UUID.randomUUID().toString());
    }

    public void triggerLoadMore() {
        loadMoreTriggerLiveData.setValue(UUID.randomUUID().toString());
    }
}
