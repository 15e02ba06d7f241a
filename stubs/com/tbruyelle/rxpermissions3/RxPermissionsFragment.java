/*
 * Stand-in for RxPermissions (rxpermissions3): the headless fragment that asks the system for
 * permissions and turns the answer into the Boolean the request Observable emits.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 42;

    private final Map<Integer, ReplaySubject<Boolean>> pending = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    @SuppressWarnings("deprecation")
    Observable<Boolean> requestPermissions(@NonNull String[] permissions) {
        ReplaySubject<Boolean> subject = ReplaySubject.create();
        int requestCode = nextRequestCode++;
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReplaySubject<Boolean> subject = pending.remove(requestCode);
        if (subject == null) {
            return;
        }
        // An empty result means the request was interrupted, which counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
