/*
 * Stand-in for OpenImage: the full-screen viewer an OpenImage call opens. It pages horizontally
 * through the call's items, opening at its click position: VIDEO items get a fragment from the
 * video fragment factory (the call's, else OpenImageConfig's), other items an ImageFragment. The
 * upper-layer fragment, if any, lies over the pages with the call's bundle as its arguments.
 * Dragging a page vertically reports onSlideOffset to the page and upper layer and closes the
 * viewer past a sixth of the height. The items stay in memory, by key, while the viewer is open.
 */
package com.flyjingfish.openimagelib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ViewPagerActivity extends FragmentActivity {

    static final String EXTRA_KEY = "open_image_key";
    private static final String UPPER_LAYER_TAG = "open_image_upper_layer";
    private static final int PAGER_ID = View.generateViewId();
    private static final int UPPER_LAYER_ID = View.generateViewId();
    private static final Map<String, OpenImage> SESSIONS = new HashMap<>();

    private String key;
    private OpenImage openImage;
    private ViewPager2 viewPager;
    private FrameLayout upperLayer;
    private ColorDrawable background;

    static synchronized String register(OpenImage openImage) {
        String key = UUID.randomUUID().toString();
        SESSIONS.put(key, openImage);
        return key;
    }

    static synchronized OpenImage session(String key) {
        return key == null ? null : SESSIONS.get(key);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        key = getIntent().getStringExtra(EXTRA_KEY);
        openImage = session(key);
        if (openImage == null) {
            // The items of this viewer are gone (the process was restarted): nothing to show.
            super.onCreate(null);
            finish();
            return;
        }
        if (openImage.openImageStyle != 0) {
            setTheme(openImage.openImageStyle);
        }
        super.onCreate(savedInstanceState);

        DragLayout root = new DragLayout(this);
        background = new ColorDrawable(Color.BLACK);
        root.setBackground(background);
        viewPager = new ViewPager2(this);
        viewPager.setId(PAGER_ID);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        upperLayer = new FrameLayout(this);
        upperLayer.setId(UPPER_LAYER_ID);
        root.addView(upperLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createPage(position);
            }

            @Override
            public int getItemCount() {
                return openImage.openImageUrls.size();
            }
        });
        viewPager.setCurrentItem(openImage.clickDataPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                followInSourceList(position);
            }
        });

        if (openImage.upperLayerFragmentCreate != null
                && getSupportFragmentManager().findFragmentByTag(UPPER_LAYER_TAG) == null) {
            BaseInnerFragment layer = openImage.upperLayerFragmentCreate.createVideoFragment();
            if (layer != null) {
                // The library hands the bundle over in the intent's extras: the layer gets a copy.
                Bundle args = new Bundle();
                if (openImage.upperLayerBundle != null) {
                    Parcel parcel = Parcel.obtain();
                    parcel.writeBundle(openImage.upperLayerBundle);
                    parcel.setDataPosition(0);
                    args = parcel.readBundle(getClassLoader());
                    parcel.recycle();
                }
                args.putString(BaseInnerFragment.ARG_KEY, key);
                layer.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(UPPER_LAYER_ID, layer, UPPER_LAYER_TAG).commit();
            }
        }
    }

    private Fragment createPage(int position) {
        OpenImageUrl item = openImage.openImageUrls.get(position);
        VideoFragmentCreate videoFragmentCreate = openImage.resolveVideoFragmentCreate();
        BaseInnerFragment page = null;
        if (item != null && item.getType() == MediaType.VIDEO && videoFragmentCreate != null) {
            page = videoFragmentCreate.createVideoFragment();
        }
        if (page == null) {
            page = new ImageFragment();
        }
        Bundle args = page.getArguments() != null ? page.getArguments() : new Bundle();
        args.putString(BaseInnerFragment.ARG_KEY, key);
        args.putInt(BaseInnerFragment.ARG_POSITION, position);
        page.setArguments(args);
        return page;
    }

    private void followInSourceList(int position) {
        if (!openImage.autoScrollScanPosition || openImage.clickRecyclerView == null) {
            return;
        }
        RecyclerView recyclerView = openImage.clickRecyclerView.get();
        if (recyclerView != null) {
            int viewPosition = openImage.clickViewPosition + position - openImage.clickDataPosition;
            if (viewPosition >= 0) {
                recyclerView.scrollToPosition(viewPosition);
            }
        }
    }

    /**
     * A page was tapped: the page and the upper layer are told.
     */
    void onPageClicked(BaseInnerFragment page, OpenImageUrl openImageUrl, int position) {
        page.dispatchItemClick(page, openImageUrl, position);
        BaseInnerFragment layer = upperLayerFragment();
        if (layer != null) {
            layer.dispatchItemClick(page, openImageUrl, position);
        }
    }

    private BaseInnerFragment upperLayerFragment() {
        Fragment layer = getSupportFragmentManager().findFragmentByTag(UPPER_LAYER_TAG);
        return layer instanceof BaseInnerFragment ? (BaseInnerFragment) layer : null;
    }

    private BaseInnerFragment currentPage() {
        // FragmentStateAdapter tags each page fragment "f" + its item id (= its position here).
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        return page instanceof BaseInnerFragment ? (BaseInnerFragment) page : null;
    }

    private void onSlide(float dragY, boolean dragging) {
        float height = Math.max(1, viewPager.getHeight());
        float offset = 1f - Math.min(1f, Math.abs(dragY) / height);
        viewPager.setTranslationY(dragY);
        background.setAlpha(Math.round(255 * offset));
        if (openImage.upperLayerFollowTouch) {
            upperLayer.setTranslationY(dragY);
        }
        if (openImage.upperLayerTouchingHide) {
            upperLayer.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
        }
        BaseInnerFragment page = currentPage();
        if (page != null) {
            page.onSlideOffset(offset);
        }
        BaseInnerFragment layer = upperLayerFragment();
        if (layer != null) {
            layer.onSlideOffset(offset);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && key != null) {
            synchronized (ViewPagerActivity.class) {
                SESSIONS.remove(key);
            }
        }
    }

    /**
     * The viewer's root: takes over a mostly vertical drag to move the page away.
     */
    private final class DragLayout extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;

        DragLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dy > touchSlop && dy > dx * 1.5f) {
                        dragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    onSlide(event.getY() - downY, true);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float dragY = event.getY() - downY;
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dragY) > getHeight() / 6f) {
                        finish();
                    } else {
                        onSlide(0, false);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
