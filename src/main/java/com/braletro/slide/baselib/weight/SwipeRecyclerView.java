/*
 * Keeps the parent from intercepting a gesture once it moves sideways. Every move is measured from
 * the down point, and the first horizontal move latches that verdict until the next down. A
 * gesture that moves only vertically lets the parent intercept.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {
    /**
     * 滑动的起点
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Set true by the first horizontal move and cleared only on ACTION_DOWN.
     */
    private boolean isHorizontalSwipe;

    public SwipeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // getAction is compared unmasked, so events of a second finger match no case and only
        // reach super.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();
                isHorizontalSwipe = false;
                //不允许父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,100), then a move to (130,110) gives 30 against 10,
                // horizontal. A later move to (132,200) still keeps the parent out because of the
                // latch.
                float endX = e.getX();
                float endY = e.getY();
                //是否横向滑动
                boolean isSwipe = Math.abs(endX - startX) > Math.abs(endY - startY);
                //如果是横滑或者已经是横滑了,不允许父控件拦截
                getParent().requestDisallowInterceptTouchEvent(isSwipe | isHorizontalSwipe);
                if (isSwipe | isHorizontalSwipe) {
                    //记录下横滑状态
                    isHorizontalSwipe = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(isHorizontalSwipe);
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
