/*
 * Shows a bare activity whose only job is to request float-window permission once it gains focus
 * and then close. When the permission is granted, it first marks CallInvitedManager as handling.
 */
package com.evrelin.android.ui.call;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.android.call.invited.CallInvitedManager;
import com.lzf.easyfloat.permission.PermissionUtils;

public class CallSmallWindowRequestActivity extends AppCompatActivity {
    /**
     * Guards against a second request, because focus can return, for example when the permission
     * dialog closes.
     */
    private boolean hasRequested = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, CallSmallWindowRequestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !hasRequested) {
            hasRequested = true;
            PermissionUtils.requestPermission(this, this::onPermissionResult);
        }
    }

    private void onPermissionResult(boolean granted) {
        if (granted) {
            CallInvitedManager.getInstance().setHandling(true);
        }
        finish();
    }
}
