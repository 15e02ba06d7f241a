/*
 * Model for the cover-video screen; creating it also creates an ApiService through
 * RetrofitManager.
 */
package com.evrelin.android.ui.call_cover;

import app.api.ApiService;
import com.braletro.slide.baselib.http.RetrofitManager;

public class CallCoverModel implements CallCoverContract.Model {

    private ApiService api = RetrofitManager.getInstance().createService(ApiService.class);
}
