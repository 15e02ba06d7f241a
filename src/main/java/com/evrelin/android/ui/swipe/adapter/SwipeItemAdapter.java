/*
 * Renders one swipe card's data as a two-page list, with the same GetSwipeDataResponse placed
 * twice and each position given its own layout. The owning SwipeAdapter binds page 0, while page 1
 * shows text rows plus horizontal feed and gift strips built here. Taps on the feed or gift
 * headers open full lists, and the report link opens TipOffDialog. A gift button opens
 * SwipeSendGiftDialog, whose success callback bumps the tapped gift's count, redraws that strip
 * and may post a TextValueHolder on EventBus.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.OtherInfoFeed;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.databinding.ItemSwipeItem0Binding;
import com.evrelin.android.databinding.ItemSwipeItem1Binding;
import com.evrelin.android.ui.other_feed.OtherFeedListActivity;
import com.evrelin.android.ui.other_info.adapter.MyFeedAdapter;
import com.evrelin.android.ui.swipe.activity.SwipeAllGiftsActivity;
import com.evrelin.android.ui.swipe.dialog.SwipeSendGiftDialog;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import app.model.TextValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwipeItemAdapter extends BaseDelegateMultiAdapter<GetSwipeDataResponse, BaseViewHolderEx> {

    /**
     * Its child fragment manager hosts the send-gift dialog, so the dialog follows this fragment's
     * lifecycle.
     */
    private final Fragment fragment;
    /**
     * Page 0 is drawn only through this adapter's bindItem; this class never fills that layout
     * itself.
     */
    private final SwipeAdapter swipeAdapter;
    private final View parentView;
    /**
     * Position of the outer card, passed unchanged to SwipeAdapter.bindItem rather than this inner
     * adapter's position.
     */
    private final int itemPosition;
    /**
     * Applied to page 1's root on each bind; it defaults to black until setBackgroundColor is
     * called.
     */
    @ColorInt
    private int backgroundColor = Color.BLACK;

    public SwipeItemAdapter(SwipeAdapter swipeAdapter, Fragment fragment, GetSwipeDataResponse item,
                            View parentView, int itemPosition) {
        // The same item instance fills both slots, so the list holds exactly two entries, one per
        // page.
        super(new ArrayList<>(Arrays.asList(item, item)));
        this.swipeAdapter = swipeAdapter;
        this.parentView = parentView;
        this.fragment = fragment;
        this.itemPosition = itemPosition;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<GetSwipeDataResponse>() {
            @Override
            public int getItemType(@NotNull List<? extends GetSwipeDataResponse> list, int position) {
                // The type equals the position, so position 0 maps to item_swipe_item0 and
                // position 1 to item_swipe_item1. Only these two types are registered, so the list
                // must stay at two entries.
                return position;
            }
        });
        getMultiTypeDelegate().addItemType(0, R.layout.item_swipe_item0)
                .addItemType(1, R.layout.item_swipe_item1);

    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, GetSwipeDataResponse item) {
        // item 0
        if (holder.getItemPosition() == 0) {
            ItemSwipeItem0Binding binding = ItemSwipeItem0Binding.bind(holder.itemView);
            // The outer itemPosition is passed here, so page 0 is bound exactly as SwipeAdapter
            // binds its own card.
            swipeAdapter.bindItem(binding, parentView, item, true, itemPosition);
        } else {
            ItemSwipeItem1Binding binding = ItemSwipeItem1Binding.bind(holder.itemView);
            // The colour is read at bind time only, and setBackgroundColor does not notify, so a
            // new colour appears on the next bind.
            binding.getRoot().setBackgroundColor(backgroundColor);

            binding.idText.setText("ID " + item.d);
            // Rows with no value are set GONE rather than left blank. For example, ht of 0 hides
            // heightText, while 170 shows Height_x filled with "170"; wt, b and gn follow the same
            // rule.
            if (item.ht > 0) {
                binding.heightText.setText(getContext().getResources().getString(R.string.Height_x, item.ht + ""));
                binding.heightText.setVisibility(View.VISIBLE);
            } else {
                binding.heightText.setVisibility(View.GONE);
            }

            if (item.wt > 0) {
                binding.weightText.setText(getContext().getResources().getString(R.string.Weight_x, item.wt + ""));
                binding.weightText.setVisibility(View.VISIBLE);
            } else {
                binding.weightText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.b)) {
                binding.jobText.setText(getContext().getResources().getString(R.string.Job_x, item.b));
                binding.jobText.setVisibility(View.VISIBLE);
            } else {
                binding.jobText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.gn)) {
                binding.signText.setText(item.gn);
                binding.signText.setVisibility(View.VISIBLE);
            } else {
                binding.signText.setVisibility(View.GONE);
            }

            // 更新feed
            if (item.feedResources.size() > 0) {
                binding.feedList.setVisibility(View.VISIBLE);
                binding.feedLayout.setVisibility(View.VISIBLE);
                // A new MyFeedAdapter and layout manager are installed on every bind of this page.
                bindFeedList(item.feedResources, binding.feedList, item);
                binding.feedLayout.setOnClickListener(v -> onFeedClick(item, v));
            } else {
                binding.feedList.setVisibility(View.GONE);
                binding.feedLayout.setVisibility(View.GONE);
            }

            // 更新礼物列表
            if (item.sendGiftRecords.size() > 0) {
                binding.giftList.setVisibility(View.VISIBLE);
                binding.giftLayout.setVisibility(View.VISIBLE);
                bindGiftList(item, binding.giftList);
                binding.giftLayout.setOnClickListener(v -> onGiftsClick(item, v));
            } else {
                binding.giftList.setVisibility(View.GONE);
                binding.giftLayout.setVisibility(View.GONE);
            }

            // 举报
            binding.reportText.setOnClickListener(v -> onTipOffClick(item, v));
        }
    }

    private void onFeedClick(GetSwipeDataResponse item, View v) {
        OtherFeedListActivity.startOtherFeed(getContext(), item);
    }

    private void onGiftsClick(GetSwipeDataResponse item, View v) {
        SwipeAllGiftsActivity.startFromSwipe(getContext(), item);
    }

    private void onTipOffClick(GetSwipeDataResponse item, View v) {
        // The adapter's context is cast, so this works only when that context is a
        // FragmentActivity. The item's sD and the constant 1 are handed to TipOffDialog.
        TipOffDialog.showDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), item.sD, 1);
    }

    /**
     * Static handler for feed child clicks: only a tap on iv_photo opens the feed screen, with the
     * same data the section header uses.
     */
    private static void openFeedProfile(RecyclerView recyclerView, GetSwipeDataResponse swipeData, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_photo) {
            OtherFeedListActivity.startOtherFeed(recyclerView.getContext(), swipeData);
        }
    }

    /**
     * getItemOrNull yields null for a position the gift adapter no longer holds, so a stale tap is
     * dropped. Only the two light buttons open the dialog, and its callback is wired to this exact
     * bean and adapter.
     */
    private void onGiftButtonClick(SwipeGiftAdapter giftAdapter, GetSwipeDataResponse swipeData, BaseQuickAdapter adapter, View view, int position) {
        SwipeGiftBean giftBean = giftAdapter.getItemOrNull(position);
        if (giftBean == null)
            return;
        if (view.getId() == R.id.tv_light || view.getId() == R.id.tv_light_again) {
            SwipeSendGiftDialog sendGiftDialog = SwipeSendGiftDialog.newInstance(giftBean, swipeData);
            sendGiftDialog.setListener((giftLaunchBean) -> onGiftSent(giftAdapter, swipeData, giftBean, giftLaunchBean));
            sendGiftDialog.show(fragment.getChildFragmentManager(), "swipeSendGiftDialog");
        }
    }

    /**
     * Runs from the dialog's success callback. totalGiftCount sees the data before this gift's
     * buteNumber is raised, and the event is posted only when launchBean.mSuc is true. The
     * increment and full redraw happen on every call, and they act on the adapter's bean, not the
     * dialog's JSON copy.
     */
    private static void onGiftSent(SwipeGiftAdapter giftAdapter, GetSwipeDataResponse swipeData, SwipeGiftBean sendGiftBean, GiftLaunchBean launchBean) {
        // 刷新总礼物数量
        SwipeAllGiftsActivity.totalGiftCount(giftAdapter.getData());
        if (launchBean.mSuc) {
            EventBus.getDefault().post(new TextValueHolder(swipeData.sD));
        }
        sendGiftBean.buteNumber++;
        giftAdapter.notifyDataSetChanged();
    }

    private void bindFeedList(List<OtherInfoFeed> resourceList, RecyclerView view, GetSwipeDataResponse swipeData) {
        MyFeedAdapter feedAdapter = new MyFeedAdapter(resourceList);
        view.setAdapter(feedAdapter);
        if (view.getItemDecorationCount() == 0) view.addItemDecoration(new SuperItemDecoration(10, 0));
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));

        feedAdapter.addChildClickViewIds(R.id.iv_photo);
        // The lambda captures the strip's RecyclerView and the swipe data, so the static
        // openFeedProfile can start the activity from that view's context.
        feedAdapter.setOnItemChildClickListener((adapter, view1, position) -> openFeedProfile(view, swipeData, adapter, view1, position));
    }

    private void bindGiftList(GetSwipeDataResponse item, RecyclerView recyclerView) {
        // The gift strip is rebuilt on every bind with spacing 5, using the same horizontal layout
        // as the feed strip.
        SwipeGiftAdapter giftAdapter = new SwipeGiftAdapter(R.layout.item_swipe_gift, item.sendGiftRecords);
        recyclerView.setAdapter(giftAdapter);
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new SuperItemDecoration(5, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        giftAdapter.addChildClickViewIds(R.id.tv_light, R.id.tv_light_again);
        // giftAdapter itself is passed along, so the click path can read the tapped bean from it
        // and later refresh that same instance.
        giftAdapter.setOnItemChildClickListener((adapter, view, position) -> onGiftButtonClick(giftAdapter, item, adapter, view, position));
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The new colour takes effect only when page 1 is next bound.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
