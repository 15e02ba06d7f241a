/*
 * Activity-scoped state shared by the swipe screens through ViewModelProvider(requireActivity()).
 * photoColor carries the latest cover colour and refreshToken carries each filter tap's random
 * string.
 */
package com.evrelin.android.ui.swipe;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SwipeViewModel  extends AndroidViewModel {
    public MutableLiveData<PhotoColor> photoColor = new MutableLiveData<>();
    public MutableLiveData<String> refreshToken = new MutableLiveData<>();
    /**
     * Constructor.
     *
     * @param application Application.
     */
    public SwipeViewModel(@NonNull Application application) {
        super(application);
    }
}
