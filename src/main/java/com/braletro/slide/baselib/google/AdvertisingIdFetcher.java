/*
 * Reads the device's advertising ID on its own thread. It binds to the Google Play services
 * identifier service, waits for the binder, and makes one raw Binder call that returns the ID
 * string. The result is stored in GoogleAdIdHelper, with an empty string if the bind request is
 * refused. Any failure is swallowed and leaves the stored ID unchanged. The thread must not be the
 * main thread: the connection callback arrives there while this thread blocks waiting for it.
 */
package com.braletro.slide.baselib.google;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.braletro.slide.baselib.BaseApp;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher extends Thread {
    @Override
    public void run() {
        try {
            String advertisingId = "";

            AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");

            // When bindService returns false nothing is bound, so there is nothing to unbind, and
            // the empty ID is stored.
            if (BaseApp.getInstance().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdvertisingIdProxy proxy = new AdvertisingIdProxy(connection.takeBinder());
                    advertisingId = proxy.readAdvertisingId();
                } finally {
                    // Unbinding in finally releases the connection even when the wait is
                    // interrupted or the remote call throws.
                    BaseApp.getInstance().unbindService(connection);
                }
            }
            GoogleAdIdHelper.setAdvertisingId(advertisingId);
        } catch (Exception e) {
        }
    }

    private static class AdvertisingServiceConnection implements ServiceConnection {
        private boolean bound = false;
        /**
         * Capacity 1 is enough for the single binder passed from onServiceConnected to the waiting
         * thread.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        public IBinder takeBinder() throws InterruptedException {
            // Each connection allows only one takeBinder call; a second call throws
            // IllegalStateException.
            if (this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                // take blocks with no timeout until onServiceConnected delivers the binder.
                return (IBinder)this.binderQueue.take();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Hands the binder to the thread that is blocked in takeBinder.
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private class AdvertisingIdProxy implements IInterface {
        private IBinder binder;

        public AdvertisingIdProxy(IBinder pBinder) {
            this.binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String readAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String advertisingId;
            try {
                // The interface token must be written first, because the remote side checks it
                // before reading the rest of the call.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 with flags 0 is a blocking two-way call that fills reply
                // before returning.
                this.binder.transact(1, data, reply, 0);
                // Rethrows any exception reported by the remote side before the string is read.
                reply.readException();
                advertisingId = reply.readString();
            } finally {
                // Both parcels are returned to the pool in finally, even when the call fails.
                reply.recycle();
                data.recycle();
            }

            return advertisingId;
        }
    }
}
