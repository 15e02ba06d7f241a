/*
 * Shows a read-only preview of a profile passed in through launch. afterInit reads the
 * OtherInfoResponse back from the intent and records whether the locale is right-to-left.
 * onLoadSuccess then fills rvData with a ModifyPreViewAdapter and ties the vScroll bar to the
 * list's scrolling. bindPage fills one card binding with the photo pager, page dots and profile
 * text. Its previous and next taps move the pager and store the index in info.ss. At either
 * end they instead play a short tilt on nextView with haptic pulses, and cancelAnimations stops
 * both tilts.
 */
package com.evrelin.android.ui.modify_info.preview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.databinding.ActivityPreViewBinding;
import com.evrelin.android.databinding.ItemSwipeItem0Binding;
import com.evrelin.android.ui.swipe.adapter.SwipePointAdapter;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Locale;

public class ModifyPreViewActivity extends BaseFrameActivity<ModifyPreViewPresenter,ModifyPreViewModelImpl, ActivityPreViewBinding> implements ModifyPreViewContract.ModifyPreViewView {

    /**
     * Shared by every bound page; its status field holds the current photo index, written on each
     * tap and read back by bindPage.
     */
    private OtherInfoResponse info;
    /**
     * Set in afterInit before the list is built; it flips the sign of the edge tilt.
     */
    private boolean isRtl;
    /**
     * Each direction has one animator, created on first use and retargeted on later taps.
     */
    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;

    public static void launch(Context context, OtherInfoResponse info) {
        Intent intent = new Intent(context, ModifyPreViewActivity.class);
        // Stored under "data", the key afterInit reads with getSerializableExtra.
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    private void onPrevClick(ItemSwipeItem0Binding item0Binding, View nextView, View view) {
        // Moves back one page without smooth scrolling; at page 0 there is no earlier page, so the
        // tilt plays instead.
        if (item0Binding.photoPager.getCurrentItem() > 0) {
            item0Binding.photoPager.setCurrentItem(item0Binding.photoPager.getCurrentItem() - 1, false);
            info.ss = item0Binding.photoPager.getCurrentItem();
        } else {
            // 已经是第一个了
            if (rightAnimator != null) {
                // Stops the opposite tilt so the two animators never drive nextView at the same
                // time.
                rightAnimator.cancel();
            }
            if (leftAnimator == null) {
                // Rotates nextView about its vertical axis from -2 to 0 over 200 ms, or from 2 to
                // 0 when isRtl, so the tilt is mirrored for right-to-left layouts.
                leftAnimator = ObjectAnimator.ofFloat(nextView, "rotationY", isRtl ? (2) : (-2), 0);
                leftAnimator.setDuration(200);
                leftAnimator.setInterpolator(new AccelerateInterpolator());
            } else {
                // An animator from an earlier call may still target another page's nextView. It is
                // stopped, that view's rotation is set to 0, and the animator moves to the current
                // nextView.
                View gg = (View) leftAnimator.getTarget();
                leftAnimator.cancel();
                gg.setRotationY(0);
                leftAnimator.setTarget(nextView);
            }
            // Clearing the listeners first keeps exactly one haptic listener, tied to the tapped
            // view, rather than adding another on every tap.
            leftAnimator.removeAllListeners();
            leftAnimator.addListener(new HapticListenerLeft(this, view));
            leftAnimator.start();
        }
    }

    private void onNextClick(ItemSwipeItem0Binding item0Binding, View nextView, View view) {
        // The last index is mixPhotos.size() - 1, so with 3 photos taps move from 0 to 1 to 2, and
        // a tap at 2 plays the tilt.
        if (item0Binding.photoPager.getCurrentItem() + 1 < info.mixPhotos.size()) {
            item0Binding.photoPager.setCurrentItem(item0Binding.photoPager.getCurrentItem() + 1, false);
            info.ss = item0Binding.photoPager.getCurrentItem();
        } else {
            // 已经是最后一个了
            if (leftAnimator != null) {
                leftAnimator.cancel();
            }
            if (rightAnimator == null) {
                rightAnimator = ObjectAnimator.ofFloat(nextView, "rotationY", isRtl ? (-2) : (2), 0);
                rightAnimator.setDuration(200);
                rightAnimator.setInterpolator(new AccelerateInterpolator());
            } else {
                View gg = (View) rightAnimator.getTarget();
                rightAnimator.cancel();
                gg.setRotationY(0);
                rightAnimator.setTarget(nextView);
            }
            rightAnimator.removeAllListeners();
            rightAnimator.addListener(new HapticListenerRight(this, view));
            // A key-tap pulse fires just before the start, so reaching the end of the list gives
            // three pulses counting the listener's two.
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            rightAnimator.start();
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindPage(ItemSwipeItem0Binding binding, View nextView, boolean switchEnabled, int startIndex) {
        // A missing or empty photo list becomes a single MixPhoto built from sD.in, so the
        // pager and the dots always have at least one page. This changes info itself.
        if (info.mixPhotos == null) {
            info.mixPhotos = new ArrayList<>();
        }
        if (info.mixPhotos.size() == 0) {
            MixPhoto photo = new MixPhoto();
            photo.photoUrl = info.sD.in;
            info.mixPhotos.add(photo);
        }
        // autoPlay is false here, and sD.sD is passed as the source.
        ModifyImageAdapter adapter = new ModifyImageAdapter(info.mixPhotos, this,false, info.sD.sD, startIndex);
        binding.getRoot().setFragmentManager(getSupportFragmentManager());
        binding.photoPager.setAdapter(adapter);
        SwipePointAdapter pointAdapter = new SwipePointAdapter(info.mixPhotos);
        // The dot sizes in dp are 19 by 4 and 4 wide for unselected dots, converted to pixels.
        pointAdapter.setMaxWidth(ImageLoader.dpToPx(19));
        pointAdapter.setMaxHeight(ImageLoader.dpToPx(4));
        pointAdapter.setNoSelectWidth(ImageLoader.dpToPx(4));
        // Registered before setCurrentItem so the restored page also moves the selected dot.
        binding.photoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pointAdapter.setCurrentPosition(position);
            }
        });
        // Restores the last photo shown, using the index the tap handlers keep in info.ss.
        binding.photoPager.setCurrentItem(info.ss, false);
        binding.totalList.setAdapter(pointAdapter);
        binding.totalList.setLayoutManager(new LinearLayoutManager(binding.totalList.getContext(), RecyclerView.HORIZONTAL, false));
        // The tap handlers need nextView as the tilt target, so no handlers are set when it is
        // null or when switching is off.
        if (switchEnabled && nextView != null) {
            binding.lastView.setOnClickListener((View view) -> {onPrevClick(binding, nextView, view);});
            binding.nextView.setOnClickListener((View view) -> {onNextClick(binding, nextView, view);});
        }
        binding.petNameText.setText(info.sD.ne);
        // Appending "" makes the value a String; an int passed straight to setText would be read
        // as a string resource id.
        binding.ageText.setText(info.sD.e + "");
        if (!TextUtils.isEmpty(info.sD.ct)) {
            binding.conceptText.setText(info.sD.ct);
            binding.conceptText.setVisibility(View.VISIBLE);
        } else {
            binding.conceptText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.sD.pe)) {
            binding.motiveText.setText(info.sD.pe);
            binding.motiveText.setVisibility(View.VISIBLE);
        } else {
            binding.motiveText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.sD.de)) {
            binding.distanceText.setVisibility(View.VISIBLE);
            // The value is shown as given with "km" added, so "3.5" reads "3.5km".
            binding.distanceText.setText(info.sD.de + "km");
        } else {
            binding.distanceText.setVisibility(View.GONE);
        }
        binding.realManText.setVisibility(info.sD.hVy ? View.VISIBLE : View.GONE);
        binding.vipIcon.setVisibility(info.sD.fp ? View.VISIBLE : View.GONE);
        // Either flag shows the fixed online string. Otherwise a last-online text appears only
        // when aT is above zero and DateUtils2 returns non-empty text for ot.
        if (info.sD.by || info.sD.oe) {
            binding.onlineStatusText.setText(R.string.online);
            binding.onlineStatusText.setVisibility(View.VISIBLE);
        } else {
            if (info.sD.aT > 0) {
                String text = DateUtils2.formatTime(binding.onlineStatusText.getContext(), info.sD.ot);
                if (TextUtils.isEmpty(text)) {
                    binding.onlineStatusText.setVisibility(View.GONE);
                } else {
                    binding.onlineStatusText.setText(text);
                    binding.onlineStatusText.setVisibility(View.VISIBLE);
                }
            } else {
                binding.onlineStatusText.setVisibility(View.GONE);
            }
        }
    }

    public void cancelAnimations() {
        if (leftAnimator != null) {
            // Listeners are removed before cancel because cancel also reports an end to listeners,
            // which would fire one more haptic pulse.
            leftAnimator.removeAllListeners();
            leftAnimator.cancel();
        }
        if (rightAnimator != null) {
            rightAnimator.removeAllListeners();
            rightAnimator.cancel();
        }
    }


    @Override
    public void onLoadSuccess(OtherInfoResponse data) {
        // The list is built from the info field, not the data argument; afterInit passes the same
        // object.
        ModifyPreViewAdapter adapter = new ModifyPreViewAdapter(this, info, binding.getRoot());
        binding.rvData.setAdapter(adapter);
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        // Old listeners are cleared and both positions reset to zero, so the new listener's
        // running totalDy matches the real offset if this method runs again.
        binding.rvData.clearOnScrollListeners();
        binding.vScroll.setTranslationY(0);
        binding.rvData.scrollToPosition(0);
        binding.rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // range is how far the list can scroll, and the bar moves the same fraction of its
                // parent's free height. With range 1000, totalDy 250, a parent of 800 and a bar of
                // 200, rate is 0.25 and the bar shifts 600 × 0.25 = 150 px.
                float range = binding.rvData.computeVerticalScrollRange() - binding.rvData.getHeight();
                totalDy += dy;
                float rate = totalDy / range;
                int total = ((ViewGroup) binding.vScroll.getParent()).getHeight() - binding.vScroll.getHeight();
                binding.vScroll.setTranslationY(total * rate);
            }
        });
        // The root becomes visible only after the list and scroll tracking are set up.
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(int type) {

    }

    @Override
    public void afterInit() {
        // Computed before onLoadSuccess so the list is built with the right direction already
        // known.
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        info = (OtherInfoResponse) getIntent().getSerializableExtra("data");
        onLoadSuccess(info);
    }

    @Override
    public ActivityPreViewBinding inflateBinding() {
        return ActivityPreViewBinding.inflate(getLayoutInflater());
    }
}
