/*
 * Builds a two-page profile preview from one OtherInfoResponse: the adapter holds that same object
 * twice, and each position is its own view type. Page 0 is bound by the hosting
 * ModifyPreViewActivity. Page 1 is filled here with text rows, a horizontal feed strip and a
 * horizontal gift strip. Tapping a feed photo opens a full-screen image viewer, and tapping the
 * feed section opens the feed list screen. The page 1 background color is held in a field that
 * callers can set and that is applied on every bind.
 */
package com.evrelin.android.ui.modify_info.preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoFeed;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.databinding.ItemSwipeItem0Binding;
import com.evrelin.android.databinding.ItemSwipeItem1Binding;
import com.evrelin.android.ui.openImpl.BaseVideoFragmentFactory;
import com.evrelin.android.ui.other_feed.OtherFeedListActivity;
import com.evrelin.android.ui.other_info.adapter.MyFeedAdapter;
import com.evrelin.android.ui.swipe.adapter.SwipeGiftAdapter;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyPreViewAdapter extends BaseDelegateMultiAdapter<OtherInfoResponse, BaseViewHolderEx> {
    /**
     * Opaque black in ARGB by default; it is applied to the page 1 root in convert, so a change
     * through setBackgroundColor shows only when page 1 is bound again.
     */
    private int backgroundColor = 0xFF000000;
    /**
     * Not used by this adapter itself; it is passed on to bindPage when page 0 is bound.
     */
    private View headerView;

    /**
     * Must be a ModifyPreViewActivity, because convert casts it to that type; any other Activity
     * throws ClassCastException when page 0 binds.
     */
    private Activity activity;


    public ModifyPreViewAdapter(Activity activity, OtherInfoResponse response, View headerView) {
        // The same response is added twice, so the adapter has exactly two items and both pages
        // read from one object.
        super(new ArrayList<>(Arrays.asList(response, response)));
        this.headerView = headerView;
        this.activity = activity;
        // the item type is the position: page 0 and page 1
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OtherInfoResponse>() {
            @Override
            public int getItemType(@NotNull List<? extends OtherInfoResponse> list, int i) {
                // The view type equals the position, so position 0 maps to item_swipe_item0 and
                // position 1 to item_swipe_item1; a third item would get type 2, which has no
                // layout registered.
                return i;
            }
        });
        getMultiTypeDelegate().addItemType(0, R.layout.item_swipe_item0).
                addItemType(1, R.layout.item_swipe_item1);

    }


    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, OtherInfoResponse item) {
        // Branches on position rather than view type; the result is the same because the type is
        // the position.
        if (holder.getItemPosition() == 0) {
            // Page 0 is not filled here: its binding is handed to the activity together with
            // headerView.
            ItemSwipeItem0Binding binding = ItemSwipeItem0Binding.bind(holder.itemView);
            ((ModifyPreViewActivity) activity).bindPage(binding, headerView, false, 0);

        } else {
            ItemSwipeItem1Binding binding = ItemSwipeItem1Binding.bind(holder.itemView);
            binding.getRoot().setBackgroundColor(backgroundColor);
            // For example, sD.d of 1234 shows as "ID 1234".
            binding.idText.setText("ID " + item.sD.d);
            // Height and weight rows appear only for positive values; zero or less sets GONE, so
            // the row takes no space. For example, ht 170 is passed as "170" into the Height_x
            // string.
            if (item.sD.ht > 0) {
                String heightStr = getContext().getResources().getString(R.string.Height_x, "" + item.sD.ht);
                binding.heightText.setText(heightStr);
                binding.heightText.setVisibility(View.VISIBLE);
            } else {
                binding.heightText.setVisibility(View.GONE);
            }
            if (item.sD.wt > 0) {
                String weightStr = getContext().getResources().getString(R.string.Weight_x, "" + item.sD.wt);
                binding.weightText.setText(weightStr);
                binding.weightText.setVisibility(View.VISIBLE);
            } else {
                binding.weightText.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for both null and "", so either one hides the job row.
            if (!TextUtils.isEmpty(item.sD.b)) {
                // job string
                String jobStr = getContext().getResources().getString(R.string.Job_x, "" + item.sD.b);
                binding.jobText.setText(jobStr);
                binding.jobText.setVisibility(View.VISIBLE);
            } else {
                binding.jobText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.sD.gn)) {
                binding.signText.setText(item.sD.gn);
                binding.signText.setVisibility(View.VISIBLE);
            } else {
                binding.signText.setVisibility(View.GONE);
            }

            // feedResources is dereferenced directly, so it must be non-null; an empty list hides
            // both the strip and its section.
            if (item.feedResources.size() > 0) {
                binding.feedList.setVisibility(View.VISIBLE);
                binding.feedLayout.setVisibility(View.VISIBLE);
                setupFeedList(item.feedResources, binding.feedList);
                //feed 点击
                binding.feedLayout.setOnClickListener(v -> {
                    // The listener sits on the whole feed section, not on single photos; photo
                    // taps are handled by setupFeedList.
                    openFeedList(item, v);
                });
            } else {
                binding.feedList.setVisibility(View.GONE);
                binding.feedLayout.setVisibility(View.GONE);
            }
            // sendGiftRecords must also be non-null; an empty list hides the gift strip and its
            // section.
            if (item.sendGiftRecords.size() > 0) {
                binding.giftList.setVisibility(View.VISIBLE);
                binding.giftLayout.setVisibility(View.VISIBLE);
                setupGiftList(item, binding.giftList);
            } else {
                binding.giftList.setVisibility(View.GONE);
                binding.giftLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs on every bind of page 1: it sets a new MyFeedAdapter over the given list, 10-unit
     * spacing and a horizontal layout, and sends photo taps to showImagePreview with the tapped
     * index.
     */
    private void setupFeedList(List<OtherInfoFeed> data, RecyclerView recyclerView) {
        BaseQuickAdapter myFeedAdapter = new MyFeedAdapter(data);
        recyclerView.setAdapter(myFeedAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SuperItemDecoration(10, 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        // The child listener below fires only for registered ids, so iv_photo must be listed here.
        myFeedAdapter.addChildClickViewIds(R.id.iv_photo);
//点击Item
        myFeedAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            showImagePreview(recyclerView, data, baseQuickAdapter, view, i);
        });
    }

    /**
     * Shows sendGiftRecords in a new SwipeGiftAdapter with 5-unit spacing and a horizontal layout,
     * again on every bind.
     */
    private void setupGiftList(OtherInfoResponse item, RecyclerView recyclerView) {
        SwipeGiftAdapter adapter = new SwipeGiftAdapter(R.layout.item_swipe_gift, item.sendGiftRecords);
        recyclerView.setAdapter(adapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SuperItemDecoration(5, 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        adapter.addChildClickViewIds(R.id.tv_light, R.id.tv_light_again);
        //点击Item
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            SwipeGiftBean item1 = adapter.getItem(i);
        });
    }

    /**
     * Starts the image viewer chain from OpenImage.with with the recycler view's context, and passes it
     * BaseVideoFragmentFactory, the recycler view, a callback, the feed list and the tapped index
     * i.
     */
    private static void showImagePreview(RecyclerView recyclerView, List data, BaseQuickAdapter baseQuickAdapter, View view, int i) {

        // Only the photo view opens the viewer; taps on other child views do nothing.
        if (view.getId() == R.id.iv_photo) {
            OpenImage.with(recyclerView.getContext())
                    .setVideoFragmentCreate(new BaseVideoFragmentFactory())
                    .setClickRecyclerView(recyclerView, (imageItem, position) -> {

                        // Returns the same view id for every entry, ignoring both the entry and
                        // its position.
                        return R.id.iv_photo;
                    })
                    .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                    .setImageUrlList(data)
                    .setAutoScrollScanPosition(true)
                    .setClickPosition(i)
                    .show();
        }
    }

    /**
     * The clicked view is not used; only the response's sD is passed to the feed list screen.
     */
    private void openFeedList(OtherInfoResponse item, View v) {
        OtherFeedListActivity.startOtherFeed(getContext(), item.sD);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
