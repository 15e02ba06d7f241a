/*
 * Swipe settings read by CardSwipeCallback. Every getter returns a constant, except the listener,
 * which is set with setSwipeListener. A subclass can override the getters to change behaviour.
 */
package com.braletro.slide.baselib.weight.swip;

public class SwipeConfig {

    public static final int DEFAULT_STACK_SIZE = 2;
    public static final float DEFAULT_MAX_ROTATION = 15f;
    public static final float DEFAULT_SCALE_STEP = 0.08f;
    /**
     * This value is used as a divisor for the offset of the stacked cards, so its sign sets which
     * way they shift.
     */
    public static final int DEFAULT_TRANSLATION_OFFSET = -80;

    // Flags: 1 up, 2 down, 4 left, 8 right
    public int getSwipeFlags() {
        // 12 is 4 | 8, so only left and right swipes are enabled.
        return 12;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public float getMaxRotation() {
        return DEFAULT_MAX_ROTATION;
    }

    public float getScaleStep() {
        return DEFAULT_SCALE_STEP;
    }

    public int getTranslationOffset() {
        return DEFAULT_TRANSLATION_OFFSET;
    }

    public SwipeListener getSwipeListener() {
        return swipeListener;
    }

    /**
     * Once the RecyclerView has more children than this, the bottom child is no longer scaled or
     * shifted.
     */
    public int getStackSize() {
        return DEFAULT_STACK_SIZE;
    }

    // Stack offset direction: 1 up, 4 left, 8 right, anything else down
    public int getDirection() {
        return 1;
    }

    public int getDragFlags() {
        return 12;
    }

    public int getAnimationDuration() {
        return 400;
    }

    public float getSwipeThreshold() {
        // This fraction is returned by CardSwipeCallback.getCardSwipeThreshold.
        return 0.15f;
    }

    public boolean isLoop() {
        return false;
    }

    private SwipeListener swipeListener;

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
