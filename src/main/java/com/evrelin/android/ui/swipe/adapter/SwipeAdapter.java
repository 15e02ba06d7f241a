/*
 * Feeds the swipe card list. Each GetSwipeDataResponse becomes a card whose inner list is run by
 * SwipeItemAdapter, and bindItem fills the photo pager, page indicator and profile text. A set of
 * sD values keeps duplicates out across every add and replace path, and removal frees a value
 * again. Tapping a photo edge steps the pager; at either end a short rotationY tilt with haptic
 * pulses plays instead, through one previous and one next animator shared by all cards.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ItemSwipeBinding;
import com.evrelin.android.databinding.ItemSwipeItem0Binding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SwipeAdapter extends BaseQuickAdapter<GetSwipeDataResponse, BaseViewHolderEx> {
    /**
     * The click handlers retarget these to the tapped card, so at most one of each runs at a time.
     */
    private ObjectAnimator previousAnimator;
    private ObjectAnimator nextAnimator;
    private final boolean isRtl;
    private boolean hideFirstItem;
    /**
     * Holds the sD value of every item currently admitted; a repeat is rejected until removeAt removes
     * it.
     */
    private HashSet<String> addedKeys = new HashSet<>();
    private Fragment fragment;

    public SwipeAdapter(Fragment fragment) {
        super(R.layout.item_swipe);
        this.fragment = fragment;
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Removes items whose sD is already recorded from the given collection itself, through its
     * iterator, and records the new ones. A repeat within one batch is dropped too, so [a, b, a]
     * leaves [a, b]. The collection must therefore support removal.
     */
    private void addUnique(Collection<? extends GetSwipeDataResponse> collection) {
        if (collection == null) {
            return;
        }
        Iterator<? extends GetSwipeDataResponse> it = collection.iterator();
        while (it.hasNext()) {
            GetSwipeDataResponse r = it.next();
            if (!addedKeys.add(r.sD)) {
                it.remove();
            }
        }
    }

    @Override
    public void addData(@NonNull GetSwipeDataResponse data) {
        if (addedKeys.add(data.sD)) {
            super.addData(data);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, GetSwipeDataResponse item) {
        ItemSwipeBinding binding = ItemSwipeBinding.bind(helper.itemView);

        // A fresh inner adapter is made on every bind, so no state carries over from whatever this
        // recycled view showed before.
        SwipeItemAdapter itemAdapter = new SwipeItemAdapter(this, fragment, item, binding.getRoot(), helper.getItemPosition());
        binding.dataList.setAdapter(itemAdapter);
        binding.dataList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.cardDislikeIcon.setVisibility(View.GONE);
        binding.cardLikeIcon.setVisibility(View.GONE);

        // The view is recycled and each bind adds a listener, so old ones are cleared first.
        // Without this they would keep moving scrollView with stale totals; translation, list
        // position and the new totalScrolled all restart at zero together.
        binding.dataList.clearOnScrollListeners();
        binding.scrollView.setTranslationY(0);
        binding.dataList.scrollToPosition(0);
        binding.dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalScrolled;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Maps the list's scroll fraction onto the free space in scrollView's parent. With
                // a range of 3000 and a height of 1000, maxScroll is 2000. After 500 pixels the
                // fraction is 0.25, and with a parent of 800 and a view of 200 the translation is
                // 600 × 0.25 = 150.
                float maxScroll = (float) (binding.dataList.computeVerticalScrollRange() - binding.dataList.getHeight());
                // A running sum of dy rather than a read offset, so it is correct only while this
                // listener sees every scroll from position 0.
                totalScrolled += dy;
                float percentage = (float) totalScrolled / maxScroll;
                int scrollViewParentHeight = ((ViewGroup) binding.scrollView.getParent()).getHeight();
                int scrollViewHeight = binding.scrollView.getHeight();
                int maxTranslation = scrollViewParentHeight - scrollViewHeight;
                binding.scrollView.setTranslationY(maxTranslation * percentage);
            }
        });
        // Both branches set visibility because a recycled view may still carry GONE from an
        // earlier bind.
        if (hideFirstItem && helper.getItemPosition() == 0) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeAt(int position) {
        GetSwipeDataResponse item = getItem(position);
        // Frees the sD value before delegating, so the same profile can be added again later.
        addedKeys.remove(item.sD);
        super.removeAt(position);
    }

    @Override
    public void addData(@NonNull Collection<? extends GetSwipeDataResponse> collection) {
        addUnique(collection);
        super.addData(collection);
    }

    @Override
    public void setNewInstance(@Nullable List<GetSwipeDataResponse> data) {
        // Replacing the data clears every recorded sD first, so only duplicates inside the new
        // list are dropped.
        addedKeys.clear();
        addUnique(data);
        super.setNewInstance(data);
    }

    public void bindItem(ItemSwipeItem0Binding binding0, View itemView, GetSwipeDataResponse item, boolean clickable, int position) {
        // A card with no photos gets one MixPhoto built from item.in, so the pager and indicator
        // always have at least one page; this changes the item itself.
        if (item.mixPhotos == null) {
            item.mixPhotos = new ArrayList<>();
        }
        if (item.mixPhotos.size() == 0) {
            MixPhoto mixPhoto = new MixPhoto();
            mixPhoto.photoUrl = item.in;
            item.mixPhotos.add(mixPhoto);
        }
        SwipeImageAdapter swipeImageAdapter = new SwipeImageAdapter(item.mixPhotos, fragment, itemView != null && !hideFirstItem, item.sD, position);
        binding0.getRoot().setFragmentManager(fragment.getChildFragmentManager());
        binding0.photoPager.setAdapter(swipeImageAdapter);
        final SwipePointAdapter swipePointAdapter = new SwipePointAdapter(item.mixPhotos);
        swipePointAdapter.setMaxWidth(ImageLoader.dpToPx(19.0F));
        swipePointAdapter.setMaxHeight(ImageLoader.dpToPx(4.0F));
        swipePointAdapter.setNoSelectWidth(ImageLoader.dpToPx(4.0F));
        // Registered before setCurrentItem so that moving to the saved page also updates the
        // indicator.
        binding0.photoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                swipePointAdapter.setCurrentPosition(position);
            }
        });
        // The edge-tap handlers write item.ss with the pager index, so a rebound card reopens on
        // the photo shown last, without a scroll animation.
        binding0.photoPager.setCurrentItem(item.ss, false);
        binding0.totalList.setAdapter(swipePointAdapter);
        binding0.totalList.setLayoutManager(new LinearLayoutManager(binding0.totalList.getContext(), RecyclerView.HORIZONTAL, false));

        if (clickable && itemView != null) {
            binding0.lastView.setOnClickListener(view -> onPreviousClicked(binding0, item, itemView, view));
            binding0.nextView.setOnClickListener(view -> onNextClicked(binding0, item, itemView, view));
        }

        binding0.petNameText.setText(item.ne);
        binding0.ageText.setText(item.e + "");
        if (!TextUtils.isEmpty(item.ct)) {
            binding0.conceptText.setText(item.ct);
            binding0.conceptText.setVisibility(View.VISIBLE);
        } else {
            binding0.conceptText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.pe)) {
            binding0.motiveText.setText(item.pe);
            binding0.motiveText.setVisibility(View.VISIBLE);
        } else {
            binding0.motiveText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.de)) {
            binding0.distanceText.setVisibility(View.VISIBLE);
            binding0.distanceText.setText(item.de + "km");
        } else {
            binding0.distanceText.setVisibility(View.GONE);
        }
        binding0.realManText.setVisibility(item.hVy ? View.VISIBLE : View.GONE);
        binding0.vipIcon.setVisibility(item.fp ? View.VISIBLE : View.GONE);
        // Online status has three outcomes. by or oe show the online string. Otherwise a positive
        // aT shows text formatted from ot, hidden when that text is empty. Anything else hides the
        // view.
        if (item.by || item.oe) {
            binding0.onlineStatusText.setText(R.string.online);
            binding0.onlineStatusText.setVisibility(View.VISIBLE);
        } else if (item.aT > 0) {
            String lastText = DateUtils2.formatTime(binding0.onlineStatusText.getContext(), item.ot);
            if (TextUtils.isEmpty(lastText)){
                binding0.onlineStatusText.setVisibility(View.GONE);
            }else{
                binding0.onlineStatusText.setText(lastText);
                binding0.onlineStatusText.setVisibility(View.VISIBLE);
            }
        } else {
            binding0.onlineStatusText.setVisibility(View.GONE);
        }
    }

    private void onPreviousClicked(ItemSwipeItem0Binding view, GetSwipeDataResponse item, View itemView, View view0) {
        if (view.photoPager.getCurrentItem() > 0) {
            view.photoPager.setCurrentItem(view.photoPager.getCurrentItem() - 1, false);
            item.ss = view.photoPager.getCurrentItem();
        } else {
            // first photo already
            if (nextAnimator != null) {
                nextAnimator.cancel();
            }
            if (previousAnimator == null) {
                // Tilts from -2 degrees back to 0 over 200 ms. The sign flips in right-to-left
                // layouts and is always opposite to onNextClicked's, so the two ends tilt in
                // mirrored directions.
                previousAnimator = ObjectAnimator.ofFloat(itemView, "rotationY", isRtl ? 2f : -2f, 0f);
                previousAnimator.setDuration(200);
                previousAnimator.setInterpolator(new AccelerateInterpolator());
            } else {
                // The shared animator may still point at another card, so it is cancelled and that
                // view's rotation reset before it is retargeted to this one.
                View originalView = (View) previousAnimator.getTarget();
                previousAnimator.cancel();
                originalView.setRotationY(0);
                previousAnimator.setTarget(itemView);
            }
            // Listeners are replaced rather than added, so each start gives exactly one start
            // pulse and one end pulse.
            previousAnimator.removeAllListeners();
            previousAnimator.addListener(new SwipeHapticStartEndListener(this, view0));
            previousAnimator.start();
        }
    }

    private void onNextClicked(ItemSwipeItem0Binding view1, GetSwipeDataResponse item, View itemView, View view0) {
        // Steps forward while a next photo exists. With 3 photos, indexes 0 and 1 advance and
        // index 2 plays the tilt.
        if (view1.photoPager.getCurrentItem() + 1 < item.mixPhotos.size()) {
            view1.photoPager.setCurrentItem(view1.photoPager.getCurrentItem() + 1, false);
            item.ss = view1.photoPager.getCurrentItem();
        } else {
            // last photo already
            if (previousAnimator != null) {
                previousAnimator.cancel();
            }
            if (nextAnimator == null) {
                nextAnimator = ObjectAnimator.ofFloat(itemView, "rotationY", isRtl ? -2f : 2f, 0f);
                nextAnimator.setDuration(200);
                nextAnimator.setInterpolator(new AccelerateInterpolator());
            } else {
                View originalView = (View) nextAnimator.getTarget();
                nextAnimator.cancel();
                originalView.setRotationY(0);
                nextAnimator.setTarget(itemView);
            }
            nextAnimator.removeAllListeners();
            nextAnimator.addListener(new SwipeHapticNextListener(this, view0));
            // Unlike the previous side, this end also gives an immediate keyboard-tap pulse before
            // the animator's own start and end pulses.
            view0.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            nextAnimator.start();
        }
    }

    public void setHideFirstItem(boolean b) {
        this.hideFirstItem = b;
        notifyDataSetChanged();
    }

    public void cancelAnimations() {
        if (previousAnimator != null) {
            // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
            // trigger a haptic pulse.
            previousAnimator.removeAllListeners();
            previousAnimator.cancel();
        }
        if (nextAnimator != null) {
            nextAnimator.removeAllListeners();
            nextAnimator.cancel();
        }
    }

    public boolean isHideFirstItem() {
        return hideFirstItem;
    }
}
