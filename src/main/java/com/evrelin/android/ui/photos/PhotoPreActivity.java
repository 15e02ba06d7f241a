/*
 * Shows one or more image URLs full screen in a ViewPager2, animating in and out with a
 * shared-element transition from the view that was tapped. The static launch and launchFromList
 * overloads put the URLs, report id and position into the intent, and name the shared views
 * "shareImage" plus an index. onCreate reads these back, finds the starting page and shows a cover
 * image under the same name while the real page loads. The enter-transition listener sets
 * transitionEnded and the Glide listener sets imageLoaded, in either order, and whichever runs
 * second hides the cover and the loading bar. Leaving by tap, back key or swipe-close always goes
 * through finishWithTransition.
 */
package com.evrelin.android.ui.photos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivityPhotoPreBinding;
import com.evrelin.android.databinding.ItemPhotosPreBinding;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.GlideHelper;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.weight.TouchFinishLayout;

import app.model.LabelHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PhotoPreActivity extends BaseActivity<ActivityPhotoPreBinding> {

    private static final String KEY_URL = "url";
    private static final String KEY_COVER_URL = "coverUrl";
    private static final String KEY_URLS = "urls";
    private static final String KEY_SRC_WIDTH = "src_width";
    private static final String KEY_SRC_HEIGHT = "src_height";
    private static final String KEY_SRC_CORNER = "src_conner";
    /**
     * Prefix of every transition name. The index after it must match on both sides, so a list item
     * at position 3 and the page at index 3 both use shareImage3.
     */
    private static final String KEY_SHARE_IMAGE = "shareImage";
    private static final String KEY_USER_STRING_ID = "userStringId";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SCENE_TRANSITION = "sceneTransition";
    private PhotoAdapter adapter;

    private String imageUrl;
    /**
     * Never null after onCreate, because a single-URL launch wraps imageUrl into a one-element
     * list.
     */
    private ArrayList<String> imageUrls;

    /**
     * Index of the page on screen. It picks which page loads with a listener, names the cover, and
     * chooses the view handed back on exit.
     */
    private int currentPosition;

    /**
     * Measured size of the source view, or 0 when the source was not measured before launch.
     */
    private int srcWidth;
    private int srcHeight;
    /**
     * Set by separate callbacks that can arrive in either order; both must be true before the
     * pager page replaces the cover.
     */
    private boolean transitionEnded;
    private boolean imageLoaded;

    /**
     * Main-thread handler for deferred view resets; its pending posts are cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private int extraIndex;
    /**
     * Report position passed on to TipOffDialog, separate from the page index currentPosition.
     */
    private int position;
    private String userId;

    /**
     * Returns false, attaching nothing, when the window has no shared-element enter transition.
     */
    private boolean addTransitionListener() {
        // 监听transition的状态，进入动画结束后就重置两个view
        Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
        if (sharedElementEnterTransition != null) {
            sharedElementEnterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // If the image arrived first, the reset happens here; otherwise the Glide
                    // listener performs it later when it sees transitionEnded.
                    if (imageLoaded) {
                        // 如果图片已经加载完，进入动画结束了，就需要reset一下两个view，大图显示出来
                        scheduleViewReset();
                    } else {
                        // 没有加载完成，就显示loading
                        binding.pbLoading.setVisibility(View.VISIBLE);
                    }

                    // Removed so the listener runs once for this transition only.
                    transition.removeListener(this);
                    // Set after the imageLoaded check, so a load finishing now still sees the flag
                    // and resets on its own.
                    transitionEnded = true;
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
            });
            return true;
        }
        return false;
    }

    /**
     * When the page view is ready, the cover gives up the shared name and the page takes
     * shareImage plus currentPosition, so the return animation flies the swiped-to image back to
     * the matching list item. Otherwise the cover, still named from onCreate, is shown cropped
     * with the pager hidden and animates back instead.
     */
    private void finishWithTransition() {
        View image = getSharedImageView();
        if (image != null) {
            ViewCompat.setTransitionName(binding.ivCover, "");
            ViewCompat.setTransitionName(image, "shareImage" + currentPosition);
        } else {
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.vpPhoto.setVisibility(View.GONE);
        }
        finishAfterTransition();
    }

    /**
     * Returns null until both the image and the enter transition are done, which makes
     * finishWithTransition fall back to the cover.
     */
    private View getSharedImageView() {
        if (imageLoaded && transitionEnded) {
            return adapter.getViewByPosition(currentPosition, R.id.pv_photo);
        } else {
            return null;
        }
    }

    /**
     * These overloads all route to the seven-argument launch with corner 0 or the given corner, no
     * report id, position 0, and the full URL doubling as cover when none is given.
     */
    public static void launch(Context activity, String url, View transView) {
        launch(activity, url, transView, 0, null, 0, url);
    }

    public static void launch(Context activity, String url, View transView, int srcConner) {
        launch(activity, url, transView, srcConner, null, 0, url);
    }

    /**
     * 点击单个图片大图预览
     *
     * @param activity    上下文
     * @param url         原图url
     * @param transView   传过来的,图片要动画的view,比如 ivCover
     * @param srcConner   传过来的,图片圆角的大小
     * @param coverUrl    封面图url
     */

    public static void launch(Context activity, String url, View transView, int srcConner, String coverUrl) {
        launch(activity, url, transView, srcConner, null, 0, coverUrl);
    }

    public static void launch(Context activity, String url, View transView, int srcConner, String userStringId, int position) {
        launch(activity, url, transView, srcConner, userStringId, position, url);
    }

    public static void launch(Context activity, String url, View transView, String coverUrl) {
        launch(activity, url, transView, 0, null, 0, coverUrl);
    }

    /**
     * 单个图片大图预览
     *
     * @param userStringId 如果userStringId不为空,在预览页面右上角会有更多按钮,点击举报,传过来的id是举报用户的id
     * @param coverUrl cover url
     */
    public static void launch(Context activity, String url, View transView, int srcConner, String userStringId, int position,String coverUrl) {
        Intent intent = new Intent(activity, PhotoPreActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_COVER_URL, coverUrl);
        intent.putExtra(KEY_SRC_CORNER, srcConner);
        intent.putExtra(KEY_USER_STRING_ID, userStringId);
        intent.putExtra(KEY_POSITION, position);
        // A scene transition needs an Activity context and a source view; without either the
        // activity starts with no animation.
        if (activity instanceof Activity && transView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(((Activity) activity), transView, KEY_SHARE_IMAGE + 0);
            int width = transView.getMeasuredWidth();
            int height = transView.getMeasuredHeight();
            // A view not yet laid out measures 0, so nothing is stored and onCreate reads the
            // default 0.
            if (width != 0 && height != 0) {
                // 保存src view原本的尺寸
                intent.putExtra(KEY_SRC_WIDTH, width);
                intent.putExtra(KEY_SRC_HEIGHT, height);
            }
            startActivityWithOptions(activity, intent, options, url);
        } else {
            startActivityWithOptions(activity, intent, null, url);
        }
    }

    /**
     * 传过来列表里的图片url以及他们的view集合
     */
    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView) {
        launchFromList(activity, url, urls, recyclerView, 0, null, 0, url);
    }

    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView, int srcConner) {
        launchFromList(activity, url, urls, recyclerView, srcConner, null, 0, url);
    }

    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView, int srcConner, String coverUrl) {
        launchFromList(activity, url, urls, recyclerView, srcConner, null, 0, coverUrl);
    }

    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView, int srcConner, String userStringId, int position) {
        launchFromList(activity, url, urls, recyclerView, srcConner, userStringId, position, url);
    }

    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView, String coverUrl) {
        launchFromList(activity, url, urls, recyclerView, 0, null, 0, coverUrl);
    }

    public static void launchFromList(Context activity, String url, ArrayList<String> urls, RecyclerView recyclerView, int srcConner, String userStringId, int position, String coverUrl) {
        Intent intent = new Intent(activity, PhotoPreActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_COVER_URL, coverUrl);
        intent.putStringArrayListExtra(KEY_URLS, urls);
        intent.putExtra(KEY_SRC_CORNER, srcConner);
        intent.putExtra(KEY_USER_STRING_ID, userStringId);
        intent.putExtra(KEY_POSITION, position);
        if (activity instanceof Activity && recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager exposes the visible range; any other layout manager
            // starts without animation.
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int first = llm.findFirstVisibleItemPosition();
                int last = llm.findLastVisibleItemPosition();
                // 多个item需要多个pair
                Pair[] pairs = new Pair[(last - first + 1)];
                int listIndex = 0;
                int width = 0;
                int height = 0;
                for (int i = first; i <= last; i++) {
                    View v = llm.findViewByPosition(i);
                    // A position with no attached view takes no slot; the array is trimmed to
                    // the views found after the loop.
                    if (v != null) {
                        Pair pair = new Pair(v, KEY_SHARE_IMAGE + i);
                        pairs[listIndex] = pair;
                        listIndex += 1;
                        // The first view with a nonzero size supplies the stored size for all
                        // items.
                        if (width == 0 || height == 0) {
                            width = v.getMeasuredWidth();
                            height = v.getMeasuredHeight();
                        }
                    }
                }
                pairs = Arrays.copyOf(pairs, listIndex);
                if (width != 0 && height != 0) {
                    // 保存src view原本的尺寸
                    intent.putExtra(KEY_SRC_WIDTH, width);
                    intent.putExtra(KEY_SRC_HEIGHT, height);
                }
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(((Activity) activity), pairs);
                startActivityWithOptions(activity, intent, options, url);
            } else {
                startActivityWithOptions(activity, intent, null, url);
            }
        } else {
            startActivityWithOptions(activity, intent, null, url);
        }
    }

    /**
     * The options bundle carries the scene-transition setup; a null options object starts the
     * activity with the default animation.
     */
    private static void startActivityWithOptions(Context activity, Intent intent, ActivityOptionsCompat options, String url) {
        if (options != null) {
            intent.putExtra(KEY_SCENE_TRANSITION, true);
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
    /**
     * Closes the preview when a LabelHolder event on the main thread carries the reported user's
     * id. With no id passed, userId is null, and TextUtils.equals then matches only a null label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(LabelHolder holder) {
        if (TextUtils.equals(holder.label,userId))
        {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从intent中获取原始点击的url
        imageUrl = getIntent().getStringExtra(KEY_URL);
        // 不传递，就意味着只显示当前一个图片
        imageUrls = getIntent().getStringArrayListExtra(KEY_URLS);
        // 传递了就显示举报按钮
        userId = getIntent().getStringExtra(KEY_USER_STRING_ID);
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        currentPosition = 0;
        // The start page is the first entry equal to imageUrl; for example urls [a, b, c] with url
        // b give 1, and no match keeps 0.
        if (imageUrls != null) {
            // 如果不止一张，就要计算当前显示哪个
            for (int i = 0; i < imageUrls.size(); i++) {
                if (imageUrl.equals(imageUrls.get(i))) {
                    currentPosition = i;
                    break;
                }
            }
        } else {
            // 否则，加入只是当前的一张
            imageUrls = new ArrayList<>(Collections.singletonList(imageUrl));
        }

        adapter = new PhotoAdapter(imageUrls);
        binding.vpPhoto.setAdapter(adapter);

        binding.getRoot().setTouchView(binding.touchView, binding.vBg);
        // 预加载，优化滑来滑去
        binding.vpPhoto.setOffscreenPageLimit(imageUrls.size());
        // 为adapter设置大图点击监听，触发退出动画
        adapter.addChildClickViewIds(R.id.pv_photo);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Updates the counter, so index 2 of 5 shows 3/5, and tracks currentPosition for the exit
        // animation.
        binding.vpPhoto.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tvSelect.setText(position + 1 + "/" + imageUrls.size());
                // viewpaper2切换了新的item的时候，记住当前索引
                currentPosition = position;
            }
        });


        // Jumps without smooth scrolling, before the cover is named, so the first frame already
        // shows the starting page.
        binding.vpPhoto.setCurrentItem(currentPosition, false);
        // 给cover设置sharename
        ViewCompat.setTransitionName(binding.ivCover, KEY_SHARE_IMAGE + currentPosition);
        srcWidth = getIntent().getIntExtra(KEY_SRC_WIDTH, 0);
        srcHeight = getIntent().getIntExtra(KEY_SRC_HEIGHT, 0);

        String coverUrl = getIntent().getStringExtra(KEY_COVER_URL);
        // The cover, loaded from coverUrl, sits over the pager until resetViews hides it.
        binding.ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideHelper
                .with(this)
                .load(coverUrl)
                .override(srcWidth, srcHeight)
                .placeholder(R.drawable.img_load_placeholder_short_video)
                .error(R.drawable.img_error_placeholder_short_video)
                .into(binding.ivCover);

        if (!addTransitionListener() || !getIntent().getBooleanExtra(KEY_SCENE_TRANSITION, false)) {
            transitionEnded = true;
        }
        // The more button and the blockAnchor match both depend on userId being present.
        if (TextUtils.isEmpty(userId)) {
            // 不传递举报对象，就不显示更多-举报
            binding.ivMore.setVisibility(View.GONE);
        } else {
            // The top margin is set to the status bar height so the button sits below it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivMore.getLayoutParams();
            params.topMargin = ScreenUtils2.getStatusBarHeight(this);
            binding.ivMore.setLayoutParams(params);
            binding.ivMore.setOnClickListener(this::onMoreClick);
            binding.ivMore.setVisibility(View.VISIBLE);
        }
        // A swipe-to-close gesture on the root layout leaves through the same exit animation as a
        // tap.
        binding.getRoot().setOnTouchCloseListener(new TouchFinishLayout.OnTouchCloseListener() {
            @Override
            public void onClose(float alphaRatio) {
                finishWithTransition();
            }

            @Override
            public void onTouchMove(float yVel) {
            }
        });
    }

    /**
     * A tap on the page photo starts the exit animation; iv_more opens the report dialog with the
     * stored report position.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            TipOffDialog.showDialog(getSupportFragmentManager(), userId, this.position);
        } else if (view.getId() == R.id.pv_photo) {
            finishWithTransition();
        }
    }

    /**
     * Checked again so the dialog never opens without a user to report.
     */
    private void onMoreClick(View view) {
        if (!TextUtils.isEmpty(userId)) {
            TipOffDialog.showDialog(getSupportFragmentManager(), userId, position);
        }
    }

    /**
     * Posted rather than run at once, so the reset happens after the current transition or Glide
     * callback returns.
     */
    private void scheduleViewReset() {
        handler.post(() -> {
            resetViews();
        });
    }

    /**
     * Hides the cover and the loading bar and makes the pager fully opaque, leaving the loaded
     * page as the visible image.
     */
    private void resetViews() {
        binding.ivCover.setVisibility(View.GONE);
        binding.vpPhoto.setAlpha(1f); // ViewPager2 使用 setAlpha 来控制透明度
        binding.pbLoading.setVisibility(View.GONE);
    }

    @Override
    public ActivityPhotoPreBinding inflateBinding() {
        return ActivityPhotoPreBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reset so it cannot touch views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed, so the activity leaves through
        // finishWithTransition instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTransition();
            return true;

        }
        return super.onKeyUp(keyCode, event);
    }

    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(List<String> data) {
            super(R.layout.item_photos_pre, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String str) {
            ItemPhotosPreBinding binding = ItemPhotosPreBinding.bind(holder.itemView);
            // Only the current page, and only before the first load completes, gets a listener.
            // After imageLoaded is set, every later bind, including offscreen pages, loads without
            // one.
            boolean current = holder.getBindingAdapterPosition() == currentPosition;
            if (current && !imageLoaded) {
                com.bumptech.glide.Glide.with(binding.ivPhoto)
                        .load(str)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // 如果进入动画结束，重置图片动画的view，cover顶在上面，直接显示大图
                                if (transitionEnded) {
                                    // If the transition already ended, this load is the second
                                    // event and performs the reset; otherwise onTransitionEnd sees
                                    // imageLoaded and does it.
                                    scheduleViewReset();
                                }
                                imageLoaded = true;
                                // Returning false lets Glide still put the drawable into the view.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load never sets imageLoaded, so the cover and the
                                // loading bar stay on screen.
                                return false;
                            }
                        }).placeholder(R.drawable.img_load_placeholder_short_video).error(R.drawable.img_load_placeholder_short_video)
                        .into(binding.ivPhoto);
            } else {
                ImageLoader.INSTANCE.loadWithPlaceholder(getContext(),
                        str,
                        binding.ivPhoto,R.drawable.img_load_placeholder_short_video, R.drawable.img_error_placeholder_short_video);
            }
        }
    }
}
