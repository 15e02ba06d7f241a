/*
 * Shows a gift picker dialog for one target user. It reads the user id and gift type from its
 * arguments, asks the presenter for the gift list and the diamond balance, and shows the gifts in
 * pages of eight through GiftDialogAdapter. Tapping a gift stores it in selectedGift through the
 * adapter callback, and the send button posts a GiftLaunchRequest for it. The presenter answers
 * through the GiftView callbacks: a launch result goes to the optional GiftLaunchListener, and
 * both a launch and a send error close the dialog. Once a list has loaded it is cached in gifts,
 * so a retry reuses it instead of fetching again.
 */
package com.evrelin.android.ui.gift_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.databinding.DialogGiftBinding;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.gift_dialog.adapter.GiftDialogAdapter;
import com.braletro.slide.baselib.mvpframe.BaseFrameDialogFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseFrameDialogFragment<GiftPresenterImpl, GiftModelImpl, DialogGiftBinding> implements GiftContract.GiftView {

    private static final String KEY_USER_ID = "userStringId";
    private static final String KEY_GIFT_TYPE = "giftType";

    private GiftDialogAdapter adapter;
    private GiftBean selectedGift;
    private String userId;
    /**
     * Used only when the arguments carry no gift type. Note that showDefaultDialog passes 1, not
     * this 2.
     */
    private int giftType = 2;
    /**
     * Stays null until the first successful load. loadGifts uses this null check to decide whether
     * a network fetch is needed.
     */
    private List<GiftBean> gifts;
    private GiftLaunchListener listener;

    /**
     * Shortcut that always requests gift type 1.
     */
    public static GiftDialog showDefaultDialog(FragmentManager fragmentManager, GiftDialog fragment, String userId, GiftLaunchListener listener) {
        return showDialog(fragmentManager, fragment, 1, userId, listener);
    }

    /**
     * When an existing fragment is passed, its arguments and listener are kept as they are, so
     * userId, giftType and listener only take effect for a newly created dialog. The isAdded check
     * stops the same instance from being shown twice.
     */
    public static GiftDialog showDialog(FragmentManager fragmentManager, GiftDialog fragment, int giftType, String userId, GiftLaunchListener listener) {
        if (fragment == null) {
            fragment = new GiftDialog();
            Bundle args = new Bundle();
            args.putString(KEY_USER_ID, userId);
            args.putInt(KEY_GIFT_TYPE, giftType);
            fragment.setArguments(args);
            fragment.setListener(listener);
        }
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, fragment.toString());
        }
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Sets the window's vertical offset to the full display height.
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected DialogGiftBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogGiftBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() can return null, which would throw here. In that case the dialog
        // dismisses itself and skips the listener setup and the load, so nothing later runs with a
        // null userId.
        try {
            userId = getArguments().getString(KEY_USER_ID);
            giftType = getArguments().getInt(KEY_GIFT_TYPE, 2);
        } catch (Exception e) {
            dismiss();
            return;
        }
        initListeners();
        loadGifts();
    }

    private void loadGifts() {
        ((DialogGiftBinding) binding).mlGift.showLoading();
        // When gifts is still null, the list is fetched and the result comes back through
        // onGiftsLoaded or onGiftsLoadFailed. Otherwise the cached list is paged again without a
        // request.
        if (null == gifts) {
            presenter.fetchGifts(new GiftRequest(giftType));
        } else {
            showGifts(gifts);
        }
    }

    private void initListeners() {
        // Setting a listener, even a null one, makes the root clickable. Taps on the panel are
        // therefore consumed, and the false flag below keeps them silent.
        binding.getRoot().setOnClickListener(null);
        binding.getRoot().setSoundEffectsEnabled(false);

        ((DialogGiftBinding) binding).llFooter.setOnClickListener(this::onDiamondsClick);
        ((DialogGiftBinding) binding).mlGift.setOnRetryClickListener(this::onRetryClick);
        ((DialogGiftBinding) binding).tvGive.setOnClickListener(this::onSendClick);

        adapter = new GiftDialogAdapter(this::onGiftSelected);
        ((DialogGiftBinding) binding).vpGift.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {
        ToastUtils2.show(getContext(), error);
    }

    @Override
    public void onSendError(int errno) {
        // Every branch, including an unknown code, ends with dismiss(), so the dialog never stays
        // open after a failed send.
        if (errno == 35) {
            BuyMemberInfoActivity.start(getActivity());
        } else if (errno == 9) {
            ToastUtils2.show(R.string.gift_diamonds_empty);
            BuyDiamondActivity.open(getActivity());
        } else {
            ToastUtils2.show(R.string.gift_sending_failed);
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed when the user comes back, for example
        // from BuyDiamondActivity.
        presenter.fetchDiamondCount();
    }

    @Override
    public void showDiamondCount(int count) {
        ((DialogGiftBinding) binding).tvDiamond.setText("" + count);
    }

    @Override
    public void onGiftsLoaded(List<GiftBean> gifts) {

        showGifts(gifts);
    }

    @Override
    public void onGiftsLoadFailed() {
        updateEmptyState(true);
    }


    /**
     * Chooses one of three mlGift states: a failed load with no pages, no pages at all, or pages
     * present. A load failure while pages are already shown falls through to the pages-present
     * state, so the visible gifts remain.
     */
    private void updateEmptyState(boolean needUpdate) {
        if (needUpdate && adapter.getData().size() == 0) {
            ((DialogGiftBinding) binding).mlGift.showError();
        } else {
            if (adapter.getData().size() == 0) {
                ((DialogGiftBinding) binding).mlGift.showEmpty();
            } else {
                ((DialogGiftBinding) binding).mlGift.showContent();
            }
        }
    }

    /**
     * A null list leaves the current pages untouched but still updates the empty state. With at
     * least four gifts, the fourth gift (index 3) is preselected both in the dialog and in the
     * adapter. The adapter reads index 3 as page 3/8 = 0, slot 3%8 = 3.
     */
    private void showGifts(List<GiftBean> list) {
        if (null != list) {
            this.gifts = list;
            if (this.gifts.size() >= 4) {
                adapter.setSelectedPosition(3);
                selectedGift = this.gifts.get(3);
            }
            // split the gifts into pages of 8
            List<List<GiftBean>> giftList = new ArrayList<>();
            // Starts a new page at every multiple of eight, and the inner loop stops at the end of
            // the list. For example, 19 gifts give pages of 8, 8 and 3.
            for (int i = 0; i < this.gifts.size(); i++) {
                if (i % 8 == 0) {
                    List<GiftBean> giftList2 = new ArrayList<>();
                    for (int j = i; j < i + 8; j++) {
                        if (j < this.gifts.size()) {
                            giftList2.add(this.gifts.get(j));
                        }
                    }
                    giftList.add(giftList2);
                }
            }
            adapter.setList(giftList);
        }
        updateEmptyState(false);

    }

    private void onDiamondsClick(View view) {
        BuyDiamondActivity.open(getContext());
    }

    private void onSendClick(View view) {
        // Refuses to send when there are no pages or no gift has been chosen or preselected.
        if (CollectionUtils.isEmpty(adapter.getData()) || selectedGift == null) {
            ToastUtils2.show(R.string.gift_dialog_empty_prompt);
        } else {
            // The button is disabled before the request so that repeated taps cannot send twice
            // while it is pending.
            view.setEnabled(false);
            presenter.sendGift(new GiftLaunchRequest(userId, selectedGift.idWY923jr));
        }
    }

    private void onRetryClick(View view) {
        loadGifts();
    }

    private void onGiftSelected(GiftBean giftBean) {
        this.selectedGift = giftBean;
    }

    @Override
    public void onGiftLaunched(GiftLaunchBean result) {
        // The listener is optional, and the dialog closes whether or not one is set.
        if (this.listener != null)
            listener.onGiftLaunched(result);
        dismiss();
    }

    public void setListener(GiftLaunchListener listener) {
        this.listener = listener;
    }

    public interface GiftLaunchListener {
        void onGiftLaunched(GiftLaunchBean result);
    }
}
