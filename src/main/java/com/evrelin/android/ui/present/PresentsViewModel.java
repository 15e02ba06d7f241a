/*
 * Holds the presents screen's state as LiveData: the loaded response, an integer published as
 * tabIndex, and a refresh trigger that makes PresentsActivity reload on each value set. The
 * setters use setValue, so they must be called on the main thread.
 */
package com.evrelin.android.ui.present;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrelin.android.bean.PresentsResponse;

public class PresentsViewModel extends ViewModel {
    private final MutableLiveData<PresentsResponse> presents = new MutableLiveData<>();
    private final MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    private final MutableLiveData<Long> refreshTrigger = new MutableLiveData<>();

    public LiveData<PresentsResponse> getPresents() {
        return presents;
    }

    public LiveData<Integer> getTabIndex() {
        return tabIndex;
    }

    /**
     * Unlike the other getters, this one returns the mutable type, so holders of it can set values
     * directly.
     */
    public MutableLiveData<Long> getRefreshTrigger() {
        return refreshTrigger;
    }

    public void setPresents(PresentsResponse data) {
        presents.setValue(data);
    }

    public void setTabIndex(Integer tabIndex) {
        this.tabIndex.setValue(tabIndex);
    }

    public void setRefreshTrigger(Long refreshTrigger) {
        this.refreshTrigger.setValue(refreshTrigger);
    }
}
