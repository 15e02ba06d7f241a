/*
 * Touch helper of the card stack: an ItemTouchHelper that takes its callbacks from a SwipeCallback,
 * whose card-named methods (getCardMovementFlags, removeCard, drawCards, resetCard, ...) stand for
 * ItemTouchHelper.Callback's own. SwipeCallback also blocks swipes in directions its is...Disabled
 * methods name, and blocks all of them while isEnabled is false or while the list's
 * SwipeLayoutManager says swiping is not allowed. swipeCard flings the top card (the last child of
 * the list) out in a direction without a touch, whether or not finger swipes are allowed: the card
 * is animated through drawCards as a finger swipe would draw it, then removeCard is called, and
 * resetCard once the list drops that view, as after a real swipe. SwipeLayoutManager attaches the
 * helper to the list it is set on.
 */
package com.braletro.slide.baselib.weight.swip.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.swip.SwipeConfig;
import com.braletro.slide.baselib.weight.swip.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TouchItemDecoration extends ItemTouchHelper {

    public abstract static class SwipeCallback extends ItemTouchHelper.Callback {

        /**
         * Set when ItemTouchHelper lets a card go as swiped, cleared when a finger goes down: one
         * gesture swipes one card, also where the helper lets go of the card before the finger
         * does (a child asking it not to intercept) and would take the card below for the rest.
         */
        private boolean swipedInGesture;

        public abstract int getCardMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);

        public abstract boolean moveCard(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                         @NonNull RecyclerView.ViewHolder target);

        public abstract void removeCard(@NonNull RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * Draws the card at an offset; by default it is only moved by dX and dY.
         */
        public void drawCards(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Puts a card back after a drag ends or once a swiped card's view leaves the list; by
         * default its offset is cleared.
         */
        public void resetCard(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        /**
         * While false no card can be swiped.
         */
        public boolean isEnabled() {
            return true;
        }

        public void setSwipeEnabled(boolean enable) {
        }

        /**
         * Whether a finger swipe on a card starts a swipe by itself.
         */
        public boolean isCardSwipeEnabled() {
            return true;
        }

        public boolean isDragDisabled() {
            return true;
        }

        public boolean isLeftSwipeDisabled() {
            return false;
        }

        public boolean isRightSwipeDisabled() {
            return false;
        }

        public boolean isUpSwipeDisabled() {
            return false;
        }

        public boolean isDownSwipeDisabled() {
            return false;
        }

        /**
         * Fraction of the card's size it must travel to count as swiped.
         */
        public float getCardSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            return 0.5f;
        }

        /**
         * Milliseconds for the fling-out and snap-back animations; 0 or less keeps the default.
         */
        public int getCardAnimationDuration() {
            return 0;
        }

        @Override
        public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (!isEnabled() || swipedInGesture) {
                return 0;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof SwipeLayoutManager && !((SwipeLayoutManager) layoutManager).canSwipe()) {
                return 0;
            }
            int flags = getCardMovementFlags(recyclerView, viewHolder);
            int swipeFlags = (flags >> (ItemTouchHelper.ACTION_STATE_SWIPE * 8)) & 0xff;
            int dragFlags = (flags >> (ItemTouchHelper.ACTION_STATE_DRAG * 8)) & 0xff;
            if (isLeftSwipeDisabled()) {
                swipeFlags &= ~(ItemTouchHelper.LEFT | ItemTouchHelper.START);
            }
            if (isRightSwipeDisabled()) {
                swipeFlags &= ~(ItemTouchHelper.RIGHT | ItemTouchHelper.END);
            }
            if (isUpSwipeDisabled()) {
                swipeFlags &= ~ItemTouchHelper.UP;
            }
            if (isDownSwipeDisabled()) {
                swipeFlags &= ~ItemTouchHelper.DOWN;
            }
            if (isDragDisabled()) {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull RecyclerView.ViewHolder target) {
            return moveCard(recyclerView, viewHolder, target);
        }

        @Override
        public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            removeCard(viewHolder, direction);
        }

        @Override
        public final void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                      float dX, float dY, int actionState, boolean isCurrentlyActive) {
            drawCards(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            resetCard(recyclerView, viewHolder);
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            return !isDragDisabled();
        }

        @Override
        public final boolean isItemViewSwipeEnabled() {
            return isCardSwipeEnabled();
        }

        @Override
        public final float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            return getCardSwipeThreshold(viewHolder);
        }

        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            if (animationType == ItemTouchHelper.ANIMATION_TYPE_SWIPE_SUCCESS) {
                swipedInGesture = true;
            }
            int duration = getCardAnimationDuration();
            return duration > 0 ? duration : super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }
    }

    private final SwipeCallback callback;
    private final SwipeConfig config;
    @Nullable
    private RecyclerView recyclerView;

    /**
     * Card being flung by swipeCard and its current offset, drawn in onDraw.
     */
    @Nullable
    private RecyclerView.ViewHolder flingHolder;
    private float flingDx;
    private float flingDy;
    private ValueAnimator flingAnimator;
    /**
     * Views of cards swiped by swipeCard whose resetCard is still due.
     */
    private final List<View> pendingReset = new ArrayList<>();
    /**
     * Sees each finger go down before the helper does, to start a new gesture.
     */
    private final RecyclerView.OnItemTouchListener fingerDown = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                callback.swipedInGesture = false;
            }
            return false;
        }
    };

    public TouchItemDecoration(@NonNull SwipeCallback callback, @NonNull SwipeConfig config) {
        super(callback);
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(fingerDown);
        }
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(fingerDown);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Flings the top card out: ItemTouchHelper.LEFT or RIGHT sideways, UP or DOWN vertically. Does
     * nothing while no list is attached, the list is empty or a fling is running. It does not ask
     * the callback or the layout manager whether swiping is allowed: that gate is for the finger,
     * and callers of swipeCard check what they need first.
     */
    public void swipeCard(int direction) {
        RecyclerView list = recyclerView;
        if (list == null || list.getChildCount() == 0 || flingHolder != null) {
            return;
        }
        int index = list.getChildCount() - 1;
        while (index >= 0 && pendingReset.contains(list.getChildAt(index))) {
            index--;
        }
        if (index < 0) {
            return;
        }
        View top = list.getChildAt(index);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(top);
        float targetX = 0f;
        float targetY = 0f;
        if (direction == LEFT || direction == START) {
            targetX = -list.getWidth() * 1.5f;
        } else if (direction == RIGHT || direction == END) {
            targetX = list.getWidth() * 1.5f;
        } else if (direction == UP) {
            targetY = -list.getHeight() * 1.5f;
        } else {
            targetY = list.getHeight() * 1.5f;
        }
        final float endX = targetX;
        final float endY = targetY;
        flingHolder = holder;
        flingAnimator = ValueAnimator.ofFloat(0f, 1f);
        flingAnimator.setDuration(config.getAnimationDuration());
        flingAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            flingDx = endX * fraction;
            flingDy = endY * fraction;
            list.invalidate();
        });
        flingAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RecyclerView.ViewHolder swiped = flingHolder;
                flingHolder = null;
                flingAnimator = null;
                if (canceled || swiped == null) {
                    if (swiped != null && recyclerView != null) {
                        callback.resetCard(recyclerView, swiped);
                    }
                    return;
                }
                pendingReset.add(swiped.itemView);
                callback.removeCard(swiped, direction);
            }
        });
        flingAnimator.start();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.ViewHolder holder = flingHolder;
        if (holder != null && holder.itemView.getParent() == parent) {
            callback.drawCards(c, parent, holder, flingDx, flingDy, ACTION_STATE_SWIPE, false);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        super.onChildViewDetachedFromWindow(view);
        if (pendingReset.remove(view) && recyclerView != null) {
            callback.resetCard(recyclerView, recyclerView.getChildViewHolder(view));
        }
    }
}
