/*
 * A FrameLayout that decides when to take a touch gesture away from its children. It records where
 * the finger went down, takes over once the finger has moved past the system touch slop in a
 * mostly horizontal direction, and then passes move and up events to an optional
 * SwipeTouchListener. onInterceptTouchEvent and onTouchEvent share downX, downY and isSwiping, so
 * the intercept pass must see ACTION_DOWN first for the deltas to have the right origin. Every
 * event that is dispatched, intercepted or handled is also logged.
 */
package com.braletro.slide.baselib.weight.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardLayout extends FrameLayout {

    /**
     * When this is null, no callbacks are made. onSwipeDown is called from the intercept pass;
     * onSwipeMove and onSwipeUp are called from onTouchEvent.
     */
    SwipeTouchListener swipeListener;

    public void setSwipeTouchListener(SwipeTouchListener listener) {
        swipeListener = listener;
    }

    public interface SwipeTouchListener {
        void onSwipeUp(MotionEvent event);
        void onSwipeMove(View view, MotionEvent event);
        void onSwipeDown(MotionEvent event);
    }

    /**
     * The down point is the origin for the move deltas, and isSwiping records whether this gesture
     * has already been taken over.
     */
    private float downX, downY;
    private boolean isSwiping;

    public CardLayout(@NonNull Context context) {
        super(context);
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("move_dispatch_card","-1="+ev.getAction());
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        Log.e("move_intercept_card","-1="+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This is reset on every down, so a swipe from the previous gesture cannot carry
                // over.
                isSwiping = false;
                downX = event.getX();
                downY = event.getY();
                if (swipeListener != null) {
                    swipeListener.onSwipeDown(event);
                }
                // Returning false on down lets the children receive the gesture first.
                return false;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // This is the straight-line distance; for example, moveX 6 and moveY 8 give 10.
                double distance = Math.sqrt((float) moveX * moveX + (float) moveY * moveY);
                Log.e("move_intercept_card","-2="+moveX+"=="+moveY+"==="+distance);
                // Intercept once the move passes the touch slop and is mostly horizontal
                if((isSwiping || Math.abs(distance) >= ViewConfiguration.get(getContext()).getScaledTouchSlop())&&
                        Math.abs(moveY)<=Math.abs(moveX)){
                    // After the first intercept, later moves skip the slop check but must still be
                    // mostly horizontal. For example, with a slop of 24, moveX 30 and moveY 10
                    // give a distance of about 31.6 and are intercepted, while moveX 5 and moveY
                    // 20 are not.
                    isSwiping = true;
                    return true;
                }else {
                    Log.e("move_intercept_card","-3-");
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up event is claimed only when this gesture was recognised as a swipe.
                if(isSwiping){
                    return true;
                }else {
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
                // On cancel, the parent is asked to stop intercepting the touch stream.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("move_touch_card","-1="+ event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (swipeListener != null) {
                    // Every move that reaches this view is forwarded, and returning true keeps the
                    // rest of the gesture coming here.
                    swipeListener.onSwipeMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (swipeListener != null) {
                    swipeListener.onSwipeUp(event);
                }
                // The listener still gets onSwipeUp when there was no swipe, but in that case the
                // event is reported as not consumed.
                if(isSwiping){
                    return true;
                }else {
                    return false;
                }
        }
        // Down and every other action fall through to the FrameLayout default.
        return super.onTouchEvent(event);
    }

}
