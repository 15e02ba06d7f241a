/*
 * Stand-in for EasyFloat (1.x): float windows built with with(context)...show(). Without the
 * overlay window type at hand, a float is placed in the content view of an activity: a
 * CURRENT_ACTIVITY float in the activity that built it; an app float (FOREGROUND / ALL_TIME) in
 * whichever activity of the app is resumed and not filtered, moving along as activities change
 * (it is hidden on filtered activities, and a BACKGROUND float has nowhere to show). Floats are
 * kept by tag; a second float with a tag in use is refused, and dismissAppFloat(tag) removes one.
 * It can be dragged when drag is enabled and snaps to a side by its SidePattern on release.
 */
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EasyFloat {

    private static final String DEFAULT_TAG = "default";

    private static final Map<String, FloatWindow> floats = new LinkedHashMap<>();
    private static Application application;
    private static boolean isDebug;
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    private EasyFloat() {
    }

    /**
     * The debug flag is stored but nothing here reads it, so no log output follows, unlike
     * EasyFloat, where it switches on the library's logging.
     */
    public static void init(Application app, boolean debug) {
        isDebug = debug;
        register(app);
    }

    public static Builder with(Context activity) {
        return new Builder(activity);
    }

    /**
     * Any float held under the tag is removed here, a CURRENT_ACTIVITY float as well, unlike
     * EasyFloat, where dismissAppFloat acts only on app floats and activity floats are dismissed
     * through the activity.
     */
    public static void dismissAppFloat(String tag) {
        FloatWindow window = floats.remove(tag == null ? DEFAULT_TAG : tag);
        if (window != null) {
            window.dismiss();
        }
    }

    private static void register(Application app) {
        if (application != null || app == null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
                for (FloatWindow window : floats.values()) {
                    window.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (FloatWindow window : floats.values().toArray(new FloatWindow[0])) {
                    window.onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private String floatTag;
        private boolean dragEnable = true;
        private boolean hasEditText;
        private int locationX;
        private int locationY;
        private boolean hasLocation;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean widthMatch;
        private boolean heightMatch;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private OnFloatAnimator floatAnimator = new com.lzf.easyfloat.anim.DefaultAnimator();
        private OnAppFloatAnimator appFloatAnimator = new com.lzf.easyfloat.anim.AppFloatDefaultAnimator();
        private final Set<Class<?>> filterSet = new HashSet<>();
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String floatTag) {
            this.floatTag = floatTag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /**
         * The flag is kept but nothing reads it, so a float with an EditText gets no keyboard
         * handling, unlike EasyFloat, which uses it to let an app float take text input.
         */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.locationX = x;
            this.locationY = y;
            this.hasLocation = x != 0 || y != 0;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setFilter(Class<?>... clazz) {
            filterSet.addAll(Arrays.asList(clazz));
            return this;
        }

        public Builder setAnimator(OnFloatAnimator floatAnimator) {
            this.floatAnimator = floatAnimator;
            return this;
        }

        /**
         * The animator set here is never played, unlike EasyFloat, which uses it to animate app
         * floats in their system window; app floats here sit in a content view and use
         * floatAnimator.
         */
        public Builder setAppFloatAnimator(OnAppFloatAnimator appFloatAnimator) {
            this.appFloatAnimator = appFloatAnimator;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (layoutId == 0) {
                failed("No layout exception. You need to set up the layout file.");
                return;
            }
            String tag = floatTag == null ? DEFAULT_TAG : floatTag;
            boolean appFloat = showPattern != ShowPattern.CURRENT_ACTIVITY;
            if (appFloat) {
                if (floats.containsKey(tag)) {
                    failed("Tag exception. You need to set different EasyFloat tag.");
                    return;
                }
                if (!PermissionUtils.checkPermission(context)) {
                    failed("No permission exception. You need to turn on overlay permissions.");
                    return;
                }
            } else if (!(context instanceof Activity)) {
                failed("Context exception. Activity float need to pass in a activity context.");
                return;
            }
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                register((Application) appContext);
            }
            FloatWindow window = new FloatWindow(this, tag);
            floats.put(tag, window);
            window.create();
        }

        private void failed(String msg) {
            if (callbacks != null) {
                callbacks.createdResult(false, msg, null);
            }
        }
    }

    /**
     * One float: its view, the activity it is placed in, and its position and drag state.
     */
    private static final class FloatWindow {
        private final Builder config;
        private final String tag;
        private DragFrameLayout frame;
        private View floatingView;
        private WeakReference<Activity> host = new WeakReference<>(null);
        private boolean entered;

        FloatWindow(Builder config, String tag) {
            this.config = config;
            this.tag = tag;
        }

        void create() {
            frame = new DragFrameLayout(config.context, this);
            floatingView = LayoutInflater.from(config.context).inflate(config.layoutId, frame, false);
            frame.addView(floatingView);
            if (config.invokeView != null) {
                config.invokeView.invoke(floatingView);
            }
            if (config.callbacks != null) {
                config.callbacks.createdResult(true, null, floatingView);
            }
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                attach((Activity) config.context);
            } else {
                Activity resumed = resumedActivity.get();
                if (resumed == null && config.context instanceof Activity) {
                    resumed = (Activity) config.context;
                }
                if (resumed != null && canShowOn(resumed)) {
                    attach(resumed);
                }
            }
        }

        private boolean canShowOn(Activity activity) {
            return config.showPattern != ShowPattern.BACKGROUND
                    && !activity.isFinishing()
                    && !config.filterSet.contains(activity.getClass());
        }

        void onActivityResumed(Activity activity) {
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                return;
            }
            if (canShowOn(activity)) {
                if (host.get() != activity) {
                    attach(activity);
                }
            } else if (host.get() != null) {
                detach();
                if (config.callbacks != null) {
                    config.callbacks.hide(floatingView);
                }
            }
        }

        void onActivityDestroyed(Activity activity) {
            if (host.get() != activity) {
                return;
            }
            detach();
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                floats.remove(tag);
                if (config.callbacks != null) {
                    config.callbacks.dismiss();
                }
            }
        }

        private void attach(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            detach();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    config.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            if (config.hasLocation) {
                params.gravity = Gravity.TOP | Gravity.START;
                params.leftMargin = config.locationX;
                params.topMargin = config.locationY;
            } else {
                params.gravity = config.gravity;
                frame.setTranslationX(config.offsetX);
                frame.setTranslationY(config.offsetY);
            }
            content.addView(frame, params);
            host = new WeakReference<>(activity);
            if (config.callbacks != null) {
                config.callbacks.show(floatingView);
            }
            if (!entered) {
                entered = true;
                frame.post(() -> {
                    if (config.floatAnimator != null && frame.getParent() instanceof ViewGroup) {
                        Animator animator = config.floatAnimator.enterAnim(frame, (ViewGroup) frame.getParent(), config.sidePattern);
                        if (animator != null) {
                            animator.start();
                        }
                    }
                });
            }
        }

        private void detach() {
            if (frame != null && frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            host = new WeakReference<>(null);
        }

        void dismiss() {
            ViewGroup parent = frame != null && frame.getParent() instanceof ViewGroup ? (ViewGroup) frame.getParent() : null;
            Animator animator = parent != null && config.floatAnimator != null
                    ? config.floatAnimator.exitAnim(frame, parent, config.sidePattern) : null;
            if (animator == null) {
                detach();
            } else {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        detach();
                    }
                });
                animator.start();
            }
            if (config.callbacks != null) {
                config.callbacks.dismiss();
            }
        }

        /**
         * Moves the float to the side its SidePattern asks for, after a drag ends.
         */
        void stickToSide() {
            if (!(frame.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) frame.getParent();
            float left = frame.getLeft() + frame.getTranslationX();
            float toLeft = -frame.getLeft();
            float toRight = parent.getWidth() - frame.getWidth() - frame.getLeft();
            switch (config.sidePattern) {
                // LEFT and RIGHT only snap on release here, just like their RESULT_ forms, so the
                // float moves freely while dragged rather than staying on that side as the enum
                // describes.
                case LEFT:
                case RESULT_LEFT:
                    frame.animate().translationX(toLeft).start();
                    break;
                case RIGHT:
                case RESULT_RIGHT:
                    frame.animate().translationX(toRight).start();
                    break;
                case RESULT_HORIZONTAL:
                    boolean nearerLeft = left + frame.getWidth() / 2f < parent.getWidth() / 2f;
                    frame.animate().translationX(nearerLeft ? toLeft : toRight).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The float's root: passes taps to its children and takes over a gesture once it moves past
     * the touch slop, to drag the float.
     */
    private static final class DragFrameLayout extends FrameLayout {
        private final FloatWindow window;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        DragFrameLayout(Context context, FloatWindow window) {
            super(context);
            this.window = window;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (window.config.callbacks != null) {
                window.config.callbacks.touchEvent(window.floatingView, event);
            }
            if (!window.config.dragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!window.config.dragEnable) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        setTranslationX(getTranslationX() + event.getRawX() - lastX);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        if (window.config.callbacks != null) {
                            window.config.callbacks.drag(window.floatingView, event);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        window.stickToSide();
                        if (window.config.callbacks != null) {
                            window.config.callbacks.dragEnd(window.floatingView);
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
