/*
 * Shows a horizontally paged set of video player fragments, opened with a shared-element
 * transition from either one view or the visible rows of a list. The static launchers pack the
 * item, the list, the corner radius, the user id, the position and the source view size into the
 * Intent. When a cover URL is present, a background thread waits briefly on a Glide request and
 * then starts the activity on the main thread with a flag that picks how the cover is drawn.
 * onCreate builds one player fragment per item, selects the matching page and gives the cover
 * image the same transition name the launcher used. The end of the enter transition, the
 * CloseViewModel signals and the closing flags decide when the cover gives way to the pager and
 * which view carries the shared element back on exit.
 */
package com.evrelin.android.ui.photos;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evrelin.android.R;
import com.evrelin.android.bean.VideosItem;
import com.evrelin.android.databinding.ActivityVideosBinding;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.AppInfo;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.weight.TouchFinishLayout;

import app.model.FlaggedTextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入参通过 Intent 传入，最主要是以下两个：
 * {@link MoviesActivity#videoItemKey} 当前视频条目数据，主要用于展示视频和封面以及定位切换页面
 * {@link MoviesActivity#videoListKey} 当前视频列表条目数据
 */
@Deprecated
public class MoviesActivity extends BaseActivity<ActivityVideosBinding> {

    /**
     * Intent extra keys. shareImageKey is also the prefix of every shared-element transition name,
     * which is built as the prefix plus a list index.
     */
    private static final String videoItemKey = "video_item";
    private static final String videoListKey = "video_itemss";
    private static final String shareImageKey = "shareImage";
    private static final String srcWidthKey = "src_width";
    private static final String srcHeightKey = "src_height";
    private static final String srcCornerKey = "src_conner";

    private static final String userStringIdKey = "userStringId";

    private static final String positionKey = "position";

    private static final String useSmallKey = "useSmall";
    private static final String sceneTransitionKey = "sceneTransition";

    /**
     * Shared by every launch from any caller; it runs the blocking cover request in
     * preloadAndLaunch off the main thread.
     */
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    private String userStringId;
    private VideosItem item;
    private ArrayList<VideosItem> items;
    private List<Fragment> fragments;

    /**
     * Index into items and fragments of the page on screen. It is set from the matching video in
     * onCreate and then tracked by the page callback, and it picks both the transition name and
     * the fragment used on exit.
     */
    private int currentIndex;
    /**
     * True means the cover is drawn at the source view's size with rounded corners. It defaults to
     * true when the extra is absent, which happens on the launch path that has no cover.
     */
    private boolean useSmall;

    /**
     * Measured size of the view the transition starts from; 0 means unknown, and both values must
     * be non-zero before the resize or the scale animation is used.
     */
    private int sourceWidth;
    private int sourceHeight;
    /**
     * Stays 0 unless set in onCreate, where any value of 0 or less is replaced by -1 before it is
     * passed to the image loader.
     */
    private int cornerRadius;

    private int startPosition;
    private AnimatorSet animatorSet;

    /**
     * Set once, on the first value from CloseViewModel.b; it defers runEnterAnimation until the
     * enter transition ends and lets findCoverView return the fragment's cover.
     */
    private boolean closing;
    /**
     * Set when the enter transition ends normally, or in onCreate when the screen was started
     * without one. A cancelled transition leaves it false, so
     * the cover swap never runs from onCloseRequested and finishWithTransition falls back to
     * ivVideoCover.
     */
    private boolean transitionEnded;

    public static void startFromView(Context context, VideosItem item, View view, int radius, String uid,
                                     int position) {
        // The list holds a single copy made from video and cover only, so onCreate finds it at
        // index 0. That matches the transition name prefix plus 0 given to the source view below.
        ArrayList<VideosItem> items = new ArrayList<>();
        items.add(new VideosItem(item.video, item.cover));
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(videoItemKey, item);
        intent.putExtra(videoListKey, items);
        intent.putExtra(srcCornerKey, radius);
        intent.putExtra(userStringIdKey, uid);
        intent.putExtra(positionKey, position);

        if (context instanceof Activity && view != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((Activity) context, view, shareImageKey + 0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // Size is sent only when the view has been measured, so an unlaid-out view leaves the
            // receiver with 0 and no resize.
            if (width != 0 && height != 0) {
                intent.putExtra(srcWidthKey, width);
                intent.putExtra(srcHeightKey, height);
            }
            launchWithCover(context, intent, options, item.cover);
        } else {
            launchWithCover(context, intent, null, item.cover);
        }
    }

    public static void startFromList(Context context, VideosItem item, ArrayList<VideosItem> list, RecyclerView view,
                                     int radius) {
        startFromRecyclerView(context, item, list, view, radius, null, 0);
    }

    public static void startFromRecyclerView(Context context, VideosItem item, ArrayList<VideosItem> list,
                                             RecyclerView recyclerView, int radius, String uid, int position) {
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(videoItemKey, item);
        intent.putExtra(videoListKey, list);
        intent.putExtra(srcCornerKey, radius);
        intent.putExtra(userStringIdKey, uid);
        intent.putExtra(positionKey, position);
        if (context instanceof Activity && recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                // At most one slot per visible position. For example, first 3 and last 6 give up to
                // 4 slots named with positions 3 to 6; a row with no view takes no slot, and the
                // array is trimmed to the filled slots.
                int count = lastPosition - firstPosition + 1;
                Pair<View, String>[] pairs = new Pair[count];
                int index = 0;
                int width = 0;
                int height = 0;
                for (int i = firstPosition; i <= lastPosition; i++) {
                    View view = linearLayoutManager.findViewByPosition(i);
                    if (view != null) {
                        // The name uses the adapter position, while the receiver names its cover
                        // with the matching item's index in list. The shared element only lines up
                        // when those two numberings agree.
                        pairs[index] = new Pair<>(view, shareImageKey + i);
                        // The size comes from the first visible row that measures non-zero in both
                        // dimensions; later rows are assumed to be the same size.
                        if (width == 0 || height == 0) {
                            width = view.getMeasuredWidth();
                            height = view.getMeasuredHeight();
                        }
                        index++;
                    }
                }
                pairs = Arrays.copyOf(pairs, index);
                if (width != 0 && height != 0) {
                    intent.putExtra(srcWidthKey, width);
                    intent.putExtra(srcHeightKey, height);
                }
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) context, pairs);
                launchWithCover(context, intent, options, item != null ? item.cover : null);
                return;
            }
        }
        launchWithCover(context, intent, null, item != null ? item.cover : null);
    }

    /**
     * With no cover the activity starts at once and the useSmall extra is never set. Otherwise the
     * handler is created here, on the calling thread, bound to the main looper, so the later
     * startActivity runs on the main thread.
     */
    private static void launchWithCover(Context context, Intent intent, ActivityOptionsCompat options, String cover) {
        if (TextUtils.isEmpty(cover)) {
            if (options != null) {
                intent.putExtra(sceneTransitionKey, true);
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> preloadAndLaunch(context, cover, handler, intent, options));
    }

    // 检查封面是否已缓存，未缓存时使用小图过渡
    private static void preloadAndLaunch(Context context, String cover, Handler handler, Intent intent,
                                         ActivityOptionsCompat options) {
        // Blocks the executor thread for at most 100 ms waiting for the request's File. A null
        // result, a timeout, an interruption or an execution failure all choose the small cover.
        boolean useSmall;
        try {
            File cache = Glide.with(context).downloadOnly()
                    .load(cover)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get(100, TimeUnit.MILLISECONDS);
            useSmall = cache == null;
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            useSmall = true;
        } catch (Throwable e) {
            handler.post(() -> launchIntent(intent, true, options, context));
            throw e;
        }
        boolean finalUseSmall = useSmall;
        handler.post(() -> launchIntent(intent, finalUseSmall, options, context));
    }

    private static void launchIntent(Intent intent, boolean useSmall, ActivityOptionsCompat options,
                                     Context context) {
        // Written to the caller's Intent just before starting, so onCreate reads whichever value
        // the preload produced.
        intent.putExtra(useSmallKey, useSmall);
        if (options != null) {
            intent.putExtra(sceneTransitionKey, true);
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseViewModel closeViewModel = new ViewModelProvider(this).get(CloseViewModel.class);
        closeViewModel.a.observe(this, this::onCloseEvent);
        closeViewModel.b.observe(this, it -> onCloseRequested(closeViewModel, it));

        // Reading these extras assumes the Intent was built by one of the launchers above.
        userStringId = getIntent().getStringExtra(userStringIdKey);
        startPosition = getIntent().getIntExtra(positionKey, 0);
        item = (VideosItem) getIntent().getSerializableExtra(videoItemKey);
        items = (ArrayList<VideosItem>) getIntent().getSerializableExtra(videoListKey);
        currentIndex = 0;
        // When a list is present, item and item.video must be non-null. If no entry's video
        // matches, the page stays at 0.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (item.video.equals(items.get(i).video)) {
                    currentIndex = i;
                    break;
                }
            }
        } else {
            items = new ArrayList<>(Collections.singletonList(item));
        }
        fragments = new ArrayList<>();
        // Every fragment is created up front and receives the initial selected index plus its own
        // position. The adapter hands back these same instances instead of building new ones.
        for (int i = 0; i < items.size(); i++) {
            VideosItem itemInfo = items.get(i);
            Fragment fragment = createPlayerFragment(itemInfo, currentIndex, i);
            fragments.add(fragment);
        }
        binding.vpPhoto.setAdapter(new FragmentStateAdapter(this) {

            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        sourceWidth = getIntent().getIntExtra(srcWidthKey, 0);
        sourceHeight = getIntent().getIntExtra(srcHeightKey, 0);

        useSmall = getIntent().getBooleanExtra(useSmallKey, true);
        binding.vpPhoto.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
            }
        });
        // Set without smooth scrolling so the first frame already shows the chosen page before the
        // transition runs.
        binding.vpPhoto.setCurrentItem(currentIndex, false);

        if (useSmall) {
            // The cover only takes the source view's size and radius when both dimensions arrived.
            // Otherwise it keeps its layout size and cornerRadius falls through to -1.
            if (sourceWidth != 0 && sourceHeight != 0) {
                ViewGroup.LayoutParams params = binding.ivVideoCover.getLayoutParams();
                params.width = sourceWidth;
                params.height = sourceHeight;
                binding.ivVideoCover.setLayoutParams(params);
                int conner = getIntent().getIntExtra(srcCornerKey, 0);
                if (conner > 0) {
                    cornerRadius = conner;
                } else {
                    cornerRadius = -1;
                }
            }
            if (cornerRadius <= 0) {
                cornerRadius = -1;
            }
            // The small path loads currentShowCover with placeholders, while the other path loads
            // cover fitted to centre.
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(this, item.currentShowCover, binding.ivVideoCover, cornerRadius,
                    R.drawable.img_load_placeholder_short_video, R.drawable.img_error_placeholder_short_video);
        } else {
            binding.ivVideoCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.INSTANCE.loadPlain(this, item.cover, binding.ivVideoCover);
        }
        // Must match the name the launcher gave its view, the prefix plus currentIndex, for the
        // enter transition to move this image.
        ViewCompat.setTransitionName(binding.ivVideoCover, shareImageKey + currentIndex);

        if (!addTransitionListener() || !getIntent().getBooleanExtra(sceneTransitionKey, false)) {
            transitionEnded = true;
        }

        binding.getRoot().setTouchView(binding.touchView, binding.vBg);
        binding.getRoot().setOnTouchCloseListener(new TouchFinishLayout.OnTouchCloseListener() {

            @Override
            public void onClose(float offsetRatio) {
                // Each gesture outcome posts a fresh random string to e or d, so every close or
                // cancel is a new value for observers of the shared CloseViewModel.
                closeViewModel.e.setValue(UUID.randomUUID().toString());
                finishWithTransition();
            }

            @Override
            public void onCloseCanceled(float offsetRatio) {
                closeViewModel.d.setValue(UUID.randomUUID().toString());
            }
        });
    }

    /**
     * Only does anything when the window has a shared-element enter transition; the listener
     * removes itself on end or cancel, so it fires at most once.
     */
    private boolean addTransitionListener() {
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // If a close was requested while the transition ran, the cover-to-pager
                    // animation that onCloseRequested skipped runs now. Otherwise the loading
                    // indicator shows until runEnterAnimation hides it.
                    if (closing) {
                        runEnterAnimation();
                    } else {
                        binding.coverLoading.setVisibility(View.VISIBLE);
                        binding.coverLoading.start();
                    }
                    transition.removeListener(this);
                    transitionEnded = true;
                }

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            };
            transition.addListener(transitionListener);
            return true;
        }
        return false;
    }

    public Fragment createPlayerFragment(VideosItem item, int selectIndex, int ownPosition) {
        return VideoPlayFragment.newInstance(item, userStringId, startPosition, selectIndex, ownPosition);
    }

    @Override
    public ActivityVideosBinding inflateBinding() {
        return ActivityVideosBinding.inflate(getLayoutInflater());
    }

    private void onCloseEvent(Integer i) {
        finishWithTransition();
    }

    /**
     * Acts only on the first value from CloseViewModel.b. The swap animation runs now if the enter
     * transition is over, or later from the transition listener, and c is set to true for
     * observers either way.
     */
    private void onCloseRequested(CloseViewModel closeViewModel, VideosItem currentItem) {
        if (closing) {
            return;
        }

        if (transitionEnded) {
            runEnterAnimation();
        }
        closeViewModel.c.setValue(true);

        closing = true;
    }

    /**
     * Any running swap animation is cancelled first. If the current fragment's cover view exists,
     * the transition name moves to it so the return transition animates that view. Otherwise
     * ivVideoCover is shown fully opaque over a hidden pager and carries the return transition
     * itself.
     */
    private void finishWithTransition() {
        cancelAnimation();
        View coverView = findCoverView();
        if (coverView != null) {
            ViewCompat.setTransitionName(binding.ivVideoCover, "");
            ViewCompat.setTransitionName(coverView, shareImageKey + currentIndex);
        } else {
            binding.ivVideoCover.setVisibility(View.VISIBLE);
            binding.vpPhoto.setVisibility(View.GONE);
            binding.ivVideoCover.setAlpha(1);
            binding.ivVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        finishAfterTransition();
    }

    /**
     * Returns null until both closing and transitionEnded are true, or when the current fragment
     * has no view yet. As a side effect it makes the fragment's thumb and cover visible and
     * centre-cropped before returning the cover, which may itself be null.
     */
    private View findCoverView() {
        if (!closing || !transitionEnded) {
            return null;
        }
        Fragment fragment = this.fragments.get(currentIndex);
        View root = fragment.getView();
        if (root != null) {
            View thumb = root.findViewById(R.id.thumb);
            ImageView cover = root.findViewById(R.id.iv_video_player_cover);
            if (thumb != null) {
                thumb.setVisibility(View.VISIBLE);
            }
            if (cover != null) {
                cover.setVisibility(View.VISIBLE);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            return cover;
        }
        return null;
    }

    private void runEnterAnimation() {
        // Both scales equal the target width divided by the source width, so the aspect ratio is
        // kept. For example, if dpToPx(360f) returned 720 and the source were 240 by 320,
        // showHeight is dpToPx(480f) or 960, and both scaleX and scaleY reach 3 while the cover
        // fades out and the pager fades in over 300 ms.
        if (useSmall && sourceWidth != 0 && sourceHeight != 0) {
            int desHeight = AppInfo.AppVersion.Dimens.dpToPx(this, 360f);
            int showHeight = AppInfo.AppVersion.Dimens.dpToPx(this, 360f * ((sourceHeight * 1.0f) / sourceWidth));
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(binding.ivVideoCover, "scaleX", 1f, desHeight * 1.0f / sourceWidth);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(binding.ivVideoCover, "scaleY", 1f, showHeight * 1.0f / sourceHeight);
            ObjectAnimator alpha3 = ObjectAnimator.ofFloat(binding.ivVideoCover, "alpha", 1f, 0f);
            ObjectAnimator alpha4 = ObjectAnimator.ofFloat(binding.vpPhoto, "alpha", 0f, 1f);

            // 将动画添加到动画集合
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha1, alpha2, alpha3, alpha4);

            // 设置动画持续时间
            animatorSet.setDuration(300);

            // 启动动画
            animatorSet.start();
        } else {
            // Without a known source size or with the full cover, the pager replaces the cover at
            // once with no animation.
            binding.ivVideoCover.setVisibility(View.GONE);
            binding.ivVideoCover.setAlpha(0f);
            binding.vpPhoto.setVisibility(View.VISIBLE);
            binding.vpPhoto.setAlpha(1f);
        }
        // Reached on both paths, so the loading indicator started at transition end is always
        // stopped here.
        binding.coverLoading.setVisibility(View.GONE);
        binding.coverLoading.reset();
    }

    private void cancelAnimation() {
        if (animatorSet != null) {
            // Listeners are removed before cancelling, so no end callbacks run; the views keep
            // whatever scale and alpha they had reached.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Delivered on the main thread. A matching user id closes the screen without the
     * shared-element exit. TextUtils.equals also treats two nulls as equal, and the list launcher
     * passes a null uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(FlaggedTextHolder event) {
        if (TextUtils.equals(event.text, userStringId))
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation and the loading indicator so neither keeps running against views of
        // a destroyed activity.
        cancelAnimation();
        binding.coverLoading.reset();
    }

    /**
     * Obtained through ViewModelProvider with the activity as owner, so the fragments and the
     * activity can share one instance. The activity observes a, which finishes with the
     * transition, and b, which starts closing. It writes c when closing starts, d when a swipe
     * close is cancelled and e when a swipe close completes.
     */
    public static class CloseViewModel extends ViewModel {

        public MutableLiveData<Integer> a = new MutableLiveData<>();
        public MutableLiveData<VideosItem> b = new MutableLiveData<>();
        public MutableLiveData<Boolean> c = new MutableLiveData<>();
        public MutableLiveData<String> d = new MutableLiveData<>();
        public MutableLiveData<String> e = new MutableLiveData<>();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key up and consumed, so the default back handling never runs
        // and the shared-element exit path is always used.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishWithTransition();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
