/*
 * Bottom-sheet dialog for sending one gift to one user: it shows the gift's icon, name,
 * description and price, and the give button asks the presenter to launch the gift. Gift and user
 * travel as JSON strings in the arguments, so the dialog works on deserialised copies rather than
 * the caller's objects. On success it tells the listener, sends the gift as a custom P2P IM
 * message and closes. On failure it opens a purchase screen or shows a toast, and also closes.
 */
package com.evrelin.android.ui.swipe.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.DialogSwipeSendGiftBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.mvpframe.BaseFrameSheetDialogFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import constant.BuyFromPosition;

public class SwipeSendGiftDialog extends BaseFrameSheetDialogFragment<GiftLaunchPresenter, GiftLaunchModelImpl, DialogSwipeSendGiftBinding>
        implements GiftLaunchContract.GiftLaunchView {

    private SwipeGiftBean gift;
    private GiftSentListener listener;
    private UserBean user;

    /**
     * Copies a GiftBean's fields onto a new SwipeGiftBean, so both entry points produce the same
     * argument format.
     */
    public static SwipeSendGiftDialog newInstance(GiftBean giftBean, UserBean user) {
        SwipeGiftBean giftBean1 = new SwipeGiftBean();
        giftBean1.giftId = giftBean.idWY923jr;
        giftBean1.gtrbuteName = giftBean.nameWY9jfsd;
        giftBean1.tbuteIcon = giftBean.imageWY9u239jf;
        giftBean1.sdftePrice = giftBean.priceWY9j9jf;
        giftBean1.gtrbuteDesc = giftBean.descWY9j9jd;

        return newInstance(giftBean1, user);
    }

    public static SwipeSendGiftDialog newInstance(SwipeGiftBean gift, UserBean userBean) {
        Bundle bundle = new Bundle();
        // Gson turns both objects into plain strings, and onCreate rebuilds new objects from them.
        bundle.putString("giftJson", new Gson().toJson(gift));
        bundle.putString("swipeJson", new Gson().toJson(userBean));

        SwipeSendGiftDialog dialog = new SwipeSendGiftDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onGiftLaunchSuccess(GiftLaunchBean launchBean) {
        // notify listener
        if (listener != null) {
            listener.onGiftSent(launchBean);
        }

        GiftAttachment giftAttachment = new GiftAttachment(launchBean.giftIdWY384n,
                launchBean.userGiftNameWY0k3f2, launchBean.diamondWY0jd,
                launchBean.iconUrlWY0skd, launchBean.userGiftDescWY023kd,
                launchBean.integralWY29j, launchBean.anchorGiftNameWYd3,
                launchBean.anchorGiftDescWY02j3kd9,
                launchBean.dynamicEffectsWY92j);

        // The message is addressed to user.mD as a one-to-one session and carries every gift field
        // from the launch result.
        IMMessage tipMessage = MessageBuilder
                .createCustomMessage(user.mD,
                        SessionTypeEnum.P2P,
                        giftAttachment);
        ImMessageSender.INSTANCE.sendFreeMessage(tipMessage, user, false);

        dismiss();
    }

    @Override
    public void onGiftLaunchFailed(int code) {
        // Only codes 35 and 9 lead to a purchase path: 35 opens BuyMemberDialog with
        // CHAT_NO_LIMIT, and 9 shows the gift_diamonds_empty toast and opens BuyDiamondActivity.
        // Every other code shows the generic failure toast, and all three cases close the dialog.
        if (code == 35) {
            BuyMemberDialog.showForActivity(getActivity(), BuyFromPosition.CHAT_NO_LIMIT);
        } else if (code == 9) {
            ToastUtils2.show(R.string.gift_diamonds_empty);
            BuyDiamondActivity.open(getActivity());
        } else
            ToastUtils2.show(R.string.gift_sending_failed);
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        // gift and user stay null when arguments are missing, yet onViewCreated and onSendClick
        // dereference them, so the dialog must come from newInstance.
        if (arguments != null) {
            String giftJson = arguments.getString("giftJson");
            gift = new Gson().fromJson(giftJson, SwipeGiftBean.class);

            String swipeJson = arguments.getString("swipeJson");
            user = new Gson().fromJson(swipeJson, UserBean.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.INSTANCE.loadPlain(getContext(), gift.tbuteIcon, binding.ivGiftIcon);
        binding.tvSendHint.setText(gift.gtrbuteDesc);
        binding.tvGiftName.setText(gift.gtrbuteName);
        // The price is wrapped in parentheses, so 50 shows as "(50)".
        binding.tvGiftPrice.setText("(" + gift.sdftePrice + ")");
        binding.tvGive.setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View v) {
        // Sends user.sD, the gift id and a count of 1; the result comes back through
        // onGiftLaunchSuccess or onGiftLaunchFailed.
        presenter.requestGiftLaunch(new GiftLaunchRequest(user.sD, gift.giftId, 1));
    }

    @Override
    public void hideLoading() {
        // The presenter's loading callbacks map onto the base class's loading dialog.
        dismissLoading();
    }

    @Override
    public void onError(String error) {
    }

    public void setListener(GiftSentListener listener) {
        this.listener = listener;
    }

    @Override
    protected DialogSwipeSendGiftBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSwipeSendGiftBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    public interface GiftSentListener {
        void onGiftSent(GiftLaunchBean giftLaunchBean);
    }
}
