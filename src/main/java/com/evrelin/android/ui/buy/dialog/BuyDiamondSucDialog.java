/*
 * Success dialog for a diamond purchase. The caller stores the amount bought and the new balance
 * as fragment arguments. After the base class starts the countdown, onViewCreated reads both
 * values back and puts each number, coloured, into its own string template. Closing posts the
 * success event because isSuccessResult returns true.
 */
package com.evrelin.android.ui.buy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.databinding.DialogPaySucDiamondBinding;
import com.braletro.slide.baselib.weight.SuperTextView;

public class BuyDiamondSucDialog extends BaseBuyDialog<DialogPaySucDiamondBinding> {

    private static final String BUY_DIAMOND_KEY = "buy_diamond";
    private static final String DIAMOND_BALANCE_KEY = "diamond_balance";

    /**
     * Call this before the dialog is shown; values kept in arguments survive the fragment being
     * recreated. For example, setDiamondArguments(100, 350) later shows 350 as the current balance
     * and 100 as the diamonds gained.
     */
    public void setDiamondArguments(int buyDiamond, int diamondBalance) {
        // 钻石包弹窗需要显示本次增加的数量和当前余额
        Bundle bundle = new Bundle();
        bundle.putInt(BUY_DIAMOND_KEY, buyDiamond);
        bundle.putInt(DIAMOND_BALANCE_KEY, diamondBalance);
        setArguments(bundle);
    }

    @Override protected DialogPaySucDiamondBinding createBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        return DialogPaySucDiamondBinding.inflate(inflater, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both stay 0 when no arguments were set or a key is missing, so the text then shows 0.
        int buyDiamond = 0;
        int balance = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            buyDiamond = arguments.getInt(BUY_DIAMOND_KEY, 0);
            balance = arguments.getInt(DIAMOND_BALANCE_KEY, 0);
        }
        // 成功弹窗需要把本次购买增量和最新余额分别映射到两段不同样式的文案上
        binding.currentDiamondText.setText(R.string.Current_diamond_x,
                new SuperTextView.LinkStyle[]{SuperTextView.LinkStyle.create().colorRes(R.color.blackText).text(balance + "")});
        // The amount bought is drawn in a different colour from the balance, which uses blackText,
        // so the two numbers stand apart.
        binding.getDiamondsText.setText(R.string.Get_x_diamonds,
                new SuperTextView.LinkStyle[]{SuperTextView.LinkStyle.create().colorRes(R.color.color_8241FF).text(buyDiamond + "")});
    }

    /**
     * Always true, so the base class posts BuySucEvent whenever this dialog closes.
     */
    @Override
    boolean isSuccessResult() {
        return true;
    }

    @Override
    View getPrimaryButton() {
        return binding.primaryButton;
    }

    @Override
    View getSecondaryButton() {
        return binding.secondaryButton;
    }

    @Override
    TextView getCountdownTextView() {
        return binding.countdownText;
    }
}
