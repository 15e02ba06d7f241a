/*
 * Success dialog for a membership purchase. The caller stores the number of months as a fragment
 * argument. onViewCreated reads it back after the base class has started the countdown, and
 * inserts it, coloured, into the month string. Closing posts the success event because
 * isSuccessResult returns true.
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
import com.evrelin.android.databinding.DialogPaySucVipBinding;
import com.braletro.slide.baselib.weight.SuperTextView;

public class BuyMembershipSucDialog extends BaseBuyDialog<DialogPaySucVipBinding> {

    private static final String BUY_MONTH_KEY = "buy_month";

    /**
     * Call this before the dialog is shown. For example, setMonthArguments(3) makes the text show
     * 3.
     */
    public void setMonthArguments(int month) {
        // 会员购买成功只需要展示本次购买时长，关键数据通过 arguments 透传
        Bundle bundle = new Bundle();
        bundle.putInt(BUY_MONTH_KEY, month);
        setArguments(bundle);
    }

    @Override protected DialogPaySucVipBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPaySucVipBinding.inflate(inflater, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays 0 if arguments were never set, so the text then reads 0 months.
        int buyMonth = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            buyMonth = arguments.getInt(BUY_MONTH_KEY, 0);
        }
        // 成功弹窗里的“x 个月”文案需要按购买时长动态拼接
        binding.buyMonthText.setText(R.string.pay_suc_vip_month,
                new SuperTextView.LinkStyle[]{SuperTextView.LinkStyle.create().colorRes(R.color.color_8241FF).text(buyMonth + "")});
    }

    /**
     * True means the base class posts BuySucEvent when this dialog is dismissed, whichever way it
     * closes.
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
