/*
 * Shared base for purchase-result dialogs. It runs a five-second auto-close countdown in a
 * TextView that the subclass supplies, and wires the subclass's two buttons to close the dialog.
 * On any close it posts a BuySucEvent when the subclass reports success. onViewCreated calls the
 * package-private abstract getters, so binding must already exist when super.onViewCreated runs.
 */
package com.evrelin.android.ui.buy.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import app.model.BuySucEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果弹窗的公共逻辑
 */
public abstract class BaseBuyDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> {

    /**
     * Holds the next number onTick shows; it drops by one after each tick, so the label reads 5s,
     * 4s, 3s and so on.
     */
    private int remainingSeconds = 5;
    private TextView countdownText;
    /**
     * Six seconds at one-second steps lets the label count down from 5s before onFinish writes 0s
     * and dismisses the dialog.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(6_000, 1_000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownText.setText(remainingSeconds + "s");
            remainingSeconds--;
        }

        @Override
        public void onFinish() {
            countdownText.setText("0s");
            dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer along with the view, so onFinish cannot write to countdownText or call
        // dismiss after the view is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every close, whether from a button, the timer or the back key, so the success
        // event is posted however the dialog ends.
        if (isSuccessResult()) {
            EventBus.getDefault().post(new BuySucEvent());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 统一维护自动关闭倒计时，子类只关心差异化文案
        countdownText = getCountdownTextView();

        countDownTimer.start();
        // CountDownTimer delivers its first tick through a Handler message, so the label is set
        // directly to show 5s at once.
        countdownText.setText("5s");

        getPrimaryButton().setOnClickListener(this::onPrimaryClick);
        getSecondaryButton().setOnClickListener(this::onSecondaryClick);
    }

    abstract TextView getCountdownTextView();

    abstract View getPrimaryButton();

    abstract View getSecondaryButton();

    abstract boolean isSuccessResult();

    private void onPrimaryClick(View view) {
        dismiss();
    }

    private void onSecondaryClick(View view) {
        dismiss();
    }
}
