/*
 * Stand-in for RxPermissions (rxpermissions3): request(String...) gives an Observable that emits
 * true when every permission is granted. Permissions already granted are checked with
 * ContextCompat.checkSelfPermission; otherwise the missing ones are asked for through a headless
 * RxPermissionsFragment, and its result is emitted once. Subscribe on the main thread, as the
 * fragment is attached then.
 */
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits a single Boolean: true if all permissions are granted, false if any is denied.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
            }
            Context context = activity != null ? activity : fragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return getRxPermissionsFragment().requestPermissions(missing.toArray(new String[0]));
        });
    }

    private RxPermissionsFragment getRxPermissionsFragment() {
        FragmentManager fragmentManager = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }
}
