/*
 * Receives Paytm SDK transaction callbacks and posts a VipEvent only for a successful transaction,
 * which BuyTypeActivity answers by finishing. onTransactionResponse reads the status either from a STATUS string or
 * from a parsed "response" string; networkNotAvailable shows a network-error toast; the other callbacks do nothing.
 */
package com.evrelin.android.ui.buy.buy_type;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.bean.PtmResponse;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.VipEvent;

import org.greenrobot.eventbus.EventBus;

public class PaytmResultListener implements PaytmPaymentTransactionCallback {

    @Override
    public void onTransactionResponse(@Nullable Bundle bundle) {
        // STATUS wins: the "response" string is read only when STATUS is missing or empty, so a
        // failed STATUS never falls back to it.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("STATUS"))) {
            if (TextUtils.equals(bundle.getString("STATUS"), "TXN_SUCCESS")) {
                EventBus.getDefault().post(new VipEvent());
            }
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("response"))) {
            PtmResponse ptmResponse = PtmResponse.getData(bundle.getString("response"));
            if (ptmResponse != null && TextUtils.equals(ptmResponse.s, "TXN_SUCCESS")) {
                EventBus.getDefault().post(new VipEvent());
            }
        }
    }

    @Override
    public void networkNotAvailable() {
        // Only informs the user; no event is posted, so the buy screen stays as it is.
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {

    }

    @Override
    public void clientAuthenticationFailed(String s) {

    }

    @Override
    public void onBackPressedCancelTransaction() {

    }

    @Override
    public void onErrorProceed(String s) {

    }

    @Override
    public void someUIErrorOccurred(String s) {

    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {

    }

}
