/*
 * Root of the full-screen photo and video previews that lets the user drag the content down to
 * close the screen. A one-finger drag that starts mostly downward is taken from the children; while
 * it lasts the touch view follows the finger and shrinks a little, and the background view fades,
 * both in proportion to the drag ratio (drag distance over this layout's height). On release, a
 * ratio above 0.15 or a fast downward fling reports onClose and leaves the views where they are for
 * the closing transition; anything else animates them back and reports onCloseCanceled.
 * onTouchMove reports the ratio on every move of the drag.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchFinishLayout extends RelativeLayout {

    public interface OnTouchCloseListener {
        /**
         * The drag ended past the close point; the screen should close.
         */
        void onClose(float offsetRatio);

        /**
         * The drag ended before the close point and the views are going back.
         */
        default void onCloseCanceled(float offsetRatio) {
        }

        default void onTouchMove(float offsetRatio) {
        }
    }

    private static final float CLOSE_RATIO = 0.15f;
    private static final float MIN_SCALE = 0.7f;
    private static final long RESET_DURATION = 200L;

    private final int touchSlop;
    private final int flingVelocity;
    private View touchView;
    private View bgView;
    private OnTouchCloseListener onTouchCloseListener;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;

    public TouchFinishLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchFinishLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchFinishLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        flingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    /**
     * touchView moves with the finger; bgView (may be null) fades behind it.
     */
    public void setTouchView(View touchView, View bgView) {
        this.touchView = touchView;
        this.bgView = bgView;
    }

    public void setOnTouchCloseListener(OnTouchCloseListener listener) {
        onTouchCloseListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && dy > Math.abs(dx)) {
                        dragging = true;
                        downY = ev.getY();
                        trackVelocity(ev, false);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging && event.getY() - downY > touchSlop) {
                    dragging = true;
                    downY = event.getY();
                }
                if (dragging) {
                    float ratio = applyOffset(event.getY() - downY);
                    if (onTouchCloseListener != null) {
                        onTouchCloseListener.onTouchMove(ratio);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    trackVelocity(event, false);
                    finishDrag(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                dragging = false;
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves and scales the touch view and fades the background for a drag of offset pixels, and
     * returns the drag ratio.
     */
    private float applyOffset(float offset) {
        float translation = Math.max(0f, offset);
        float ratio = getHeight() > 0 ? Math.min(1f, translation / getHeight()) : 0f;
        float scale = 1f - (1f - MIN_SCALE) * ratio;
        touchView.setTranslationY(translation);
        touchView.setScaleX(scale);
        touchView.setScaleY(scale);
        if (bgView != null) {
            bgView.setAlpha(1f - ratio);
        }
        return ratio;
    }

    private void finishDrag(boolean released) {
        float ratio = getHeight() > 0 ? Math.min(1f, Math.max(0f, touchView.getTranslationY()) / getHeight()) : 0f;
        float velocityY = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityY = velocityTracker.getYVelocity();
        }
        if (released && (ratio > CLOSE_RATIO || velocityY > flingVelocity)) {
            if (onTouchCloseListener != null) {
                onTouchCloseListener.onClose(ratio);
                return;
            }
        }
        touchView.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(RESET_DURATION).start();
        if (bgView != null) {
            bgView.animate().alpha(1f).setDuration(RESET_DURATION).start();
        }
        if (onTouchCloseListener != null) {
            onTouchCloseListener.onCloseCanceled(ratio);
        }
    }

    private void trackVelocity(MotionEvent event, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
