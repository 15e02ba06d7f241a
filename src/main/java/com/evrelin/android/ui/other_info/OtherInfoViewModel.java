/*
 * Holds a single actionChoice LiveData at activity scope, where photo pages post true for yes and
 * false for no.
 */
package com.evrelin.android.ui.other_info;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class OtherInfoViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> actionChoice = new MutableLiveData<>();

    public OtherInfoViewModel(@NonNull Application application) {
        super(application);
    }

}
