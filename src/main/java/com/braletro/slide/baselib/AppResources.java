/*
 * Names the app resources that baselib views, bindings and MySubscriber use. The app has one
 * resource namespace, so every id here is the app R field of the same name; the nested holders
 * only group them by kind (layouts, view ids, strings, styleables) for the baselib callers.
 */
package com.braletro.slide.baselib;

import com.evrelin.android.R;

public final class AppResources {
    private AppResources() {
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int base_tool_bar = R.layout.base_tool_bar;

        public static final int layout_videos = R.layout.layout_videos;

        public static final int view_short_video_player = R.layout.view_short_video_player;
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int back = R.id.back;

        public static final int back_tiny = R.id.back_tiny;

        public static final int bottom_progressbar = R.id.bottom_progressbar;

        public static final int current = R.id.current;

        public static final int fl_click = R.id.fl_click;

        public static final int iv_cover_short_video = R.id.iv_cover_short_video;

        public static final int iv_small_cover = R.id.iv_small_cover;

        public static final int layout_bottom = R.id.layout_bottom;

        public static final int layout_top = R.id.layout_top;

        public static final int loading = R.id.loading;

        public static final int progress = R.id.progress;

        public static final int start = R.id.start;

        public static final int surface_container = R.id.surface_container;

        public static final int thumb = R.id.thumb;

        public static final int total = R.id.total;

        public static final int tv_right = R.id.tv_right;

        public static final int tv_title = R.id.tv_title;
    }

    public static final class StringResources {
        private StringResources() {
        }

        public static final int response_failed_retry = R.string.response_failed_retry;
    }

    /**
     * The CornerLayout attribute array and the position of each radius in it, as aapt numbered
     * them in R.styleable.
     */
    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] CornerLayout = R.styleable.CornerLayout;

        public static final int CornerLayout_CornerLayout_left_top_radius =
                R.styleable.CornerLayout_CornerLayout_left_top_radius;

        public static final int CornerLayout_CornerLayout_left_bottom_radius =
                R.styleable.CornerLayout_CornerLayout_left_bottom_radius;

        public static final int CornerLayout_CornerLayout_right_top_radius =
                R.styleable.CornerLayout_CornerLayout_right_top_radius;

        public static final int CornerLayout_CornerLayout_right_bottom_radius =
                R.styleable.CornerLayout_CornerLayout_right_bottom_radius;
    }
}
