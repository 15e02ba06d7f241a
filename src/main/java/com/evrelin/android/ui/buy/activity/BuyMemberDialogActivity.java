/*
 * Hosts BuyMemberDialog in an activity that sets no layout of its own. start puts a
 * BuyFromPosition in the intent, and onCreate makes the status bar translucent and light,
 * registers on the default EventBus and shows the dialog for that position. A purchase success,
 * VIP event or dialog-dismiss event, each delivered on the main thread, finishes the activity. The
 * bus registration is removed in onDestroy.
 */
package com.evrelin.android.ui.buy.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import constant.BuyFromPosition;

import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.braletro.slide.baselib.utils.StatusBarUtils;

import app.model.BuyDialogDismissEvent;
import app.model.BuySucEvent;
import app.model.VipEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyMemberDialogActivity extends AppCompatActivity {


    private static final String FROM_POSITION = "from_position";

    public static void start(Context context, BuyFromPosition position) {
        Intent intent = new Intent(context, BuyMemberDialogActivity.class);
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK. An
        // Activity context starts it in its own task without the flag.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(FROM_POSITION, position);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        // If the extra is absent, null is passed as the position.
        BuyMemberDialog.showForActivity(this, (BuyFromPosition) getIntent().getSerializableExtra(FROM_POSITION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPurchaseEvent(BuySucEvent event) {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event){
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyMemberDialogDismissEvent(BuyDialogDismissEvent event) {
        this.finish();
    }

}
