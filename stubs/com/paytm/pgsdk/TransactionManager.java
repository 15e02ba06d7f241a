/*
 * Stand-in for the Paytm All-in-One SDK: payments are a service that cannot be reached from here,
 * so a started transaction never pays. startTransaction reports it cancelled through the callback
 * on the main thread, with a response bundle whose STATUS is TXN_FAILURE for the given order.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    private static final String CANCELLED_MESSAGE = "Transaction cancelled";

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void startTransaction(Activity activity, int requestCode) {
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", CANCELLED_MESSAGE);
        if (order != null) {
            response.putString("ORDERID", order.getOrderId());
            response.putString("MID", order.getMid());
            response.putString("TXNAMOUNT", order.getAmount());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onTransactionCancel(CANCELLED_MESSAGE, response);
            }
        });
    }
}
