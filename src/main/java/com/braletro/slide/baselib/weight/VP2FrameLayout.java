/*
 * A FrameLayout that must hold a ViewPager2 as a direct child, rounds any of its four corners, and
 * steers the parent's touch interception so the pager keeps swipes it can act on. Radii come from
 * the CornerLayout attributes or from setAllCorner. dispatchDraw draws the children into an
 * offscreen layer, then erases the area outside each rounded corner. onFinishInflate finds the
 * pager and records the locale's RTL flag. onInterceptTouchEvent stores the ACTION_DOWN point,
 * which the two handle*Scroll helpers use on every move to compare distance and direction against
 * the pager's orientation and current page.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.braletro.slide.baselib.AppResources;

import java.util.Locale;

public class VP2FrameLayout extends FrameLayout {
    /**
     * Set only in onFinishInflate, so it stays null for an instance that was never inflated; the
     * touch code checks for null.
     */
    private ViewPager2 viewPager = null;
    /**
     * Read only on ACTION_DOWN: true lets the parent intercept at gesture start, false asks it not
     * to; later MOVE events can still change that request.
     */
    private boolean touchEnabled = true;
    /**
     * Whole-pixel position of the last ACTION_DOWN, the baseline for every distance and direction
     * computed on ACTION_MOVE.
     */
    private int downX = 0, downY = 0;

    /**
     * Runs initAttributes without attributes, so all radii start at 0 and both paints are created.
     */
    public VP2FrameLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    //左圆角大小
    private int leftTopRadius;
    /**
     * Radii are in pixels; a value of 0 or less leaves that corner square.
     */
    private int leftBottomRadius;
    //右圆角大小
    private int rightTopRadius;
    private int rightBottomRadius;

    //图层画笔
    private Paint layerPaint;
    //圆角画笔
    private Paint cornerPaint;

    /**
     * Reads the four radii from XML and builds both paints before the first draw.
     */
    public VP2FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        initAttributes(context, attrs);
    }

    /**
     * Taken from the default locale, not from this view's layout direction; it flips which
     * horizontal drag direction counts as leaving the pager at its first or last page.
     */
    private boolean rtl;

    //绘制内容和子控件
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no positive radius, no offscreen layer is allocated.
        if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {
            //没有圆角，直接绘制
            super.dispatchDraw(canvas);
        } else {
            //保存画布
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
            //绘制内容和子控件
            super.dispatchDraw(canvas);
            //绘制控件左上角
            if (leftTopRadius > 0) drawTopLeftCorner(canvas);
            //绘制控件右上角
            if (rightTopRadius > 0) drawTopRightCorner(canvas);
            //绘制控件左下角
            if (leftBottomRadius > 0) drawBottomLeftCorner(canvas);
            //绘制控件右下角
            if (rightBottomRadius > 0) drawBottomRightCorner(canvas);
            //释放画布
            canvas.restore();
        }
    }

    //绘制控件左上角
    private void drawTopLeftCorner(Canvas canvas) {
        // Worked example with radius 20: the path runs (0,20) to (0,0) to (20,0), then arcs on the
        // oval 0..40 from -90° (the point (20,0)) sweeping -90° to 180° (the point (0,20)).
        // Closing it gives the sliver between the square corner and the quarter circle, which the
        // DST_OUT paint erases.
        Path path = new Path();
        path.moveTo(0, leftTopRadius);
        path.lineTo(0, 0);
        path.lineTo(leftTopRadius, 0);
        path.arcTo(new RectF(0, 0, leftTopRadius * 2, leftTopRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //绘制控件右上角
    private void drawTopRightCorner(Canvas canvas) {
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width - rightTopRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, rightTopRadius);
        // The arc starts at 0°, the point (width, r), and sweeps back to -90°, the point (width-r,
        // 0), closing the sliver at the top-right.
        path.arcTo(new RectF(width - rightTopRadius * 2, 0, width, rightTopRadius * 2), 0, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //绘制控件左下角
    private void drawBottomLeftCorner(Canvas canvas) {
        int height = getHeight();
        Path path = new Path();
        path.moveTo(0, height - leftBottomRadius);
        path.lineTo(0, height);
        path.lineTo(leftBottomRadius, height);
        // The arc starts at 90°, the point (r, height), and sweeps to 180°, the point (0,
        // height-r).
        path.arcTo(new RectF(0, height - leftBottomRadius * 2, leftBottomRadius * 2, height), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //绘制控件右下角
    private void drawBottomRightCorner(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width - rightBottomRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - rightBottomRadius);
        // The arc starts at 0°, the point (width, height-r), and sweeps to 90°, the point
        // (width-r, height).
        path.arcTo(new RectF(width - rightBottomRadius * 2, height - rightBottomRadius * 2, width, height), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //初始化属性
    void initAttributes(Context context, AttributeSet attrs) {
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.CornerLayout);
        // Dimensions given in dp or sp are converted to whole pixels; an unset attribute gives 0,
        // meaning no rounding.
        leftTopRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.CornerLayout_CornerLayout_left_top_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.CornerLayout_CornerLayout_left_bottom_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.CornerLayout_CornerLayout_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.CornerLayout_CornerLayout_right_bottom_radius, 0);
        // The TypedArray is recycled only after all four values have been read; it is not touched
        // afterwards.
        typedArray.recycle();
        //初始化画笔
        layerPaint = new Paint();
        // The layer paint has no transfer mode, so the finished layer is composited normally onto
        // the canvas when restore runs.
        layerPaint.setXfermode(null);
        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT scales the destination alpha by (1 - source alpha), so the opaque fill clears
        // the pixels under each corner path; only the alpha of the colour matters. Anti-aliasing
        // softens the arc edge.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();

        // Only direct children are searched, and the first ViewPager2 found wins.
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof ViewPager2) {
                viewPager = ((ViewPager2) childAt);
                break;
            }
        }
        rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;


        // Inflation fails here if no direct child is a ViewPager2, so after a successful inflation
        // viewPager is never null.
        if (viewPager == null) {
            throw new IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the pager ignores input or its adapter has at most one item, no disallow request is
        // made and the parent handles gestures as usual. A null adapter does not take this exit.
        if (viewPager != null && (!viewPager.isUserInputEnabled() || (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() <= 1))) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // touchEnabled true sends false, letting the parent intercept until a MOVE decides
                // otherwise.
                getParent().requestDisallowInterceptTouchEvent(touchEnabled ? false : true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Absolute distances from the down point; whichever is larger picks the dominant
                // axis.
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);

                if (viewPager == null) {
                    break;
                }
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(moveY, disX, disY);
                } else if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(moveX, disX, disY);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases any hold at the end of a gesture so the parent may intercept the next
                // one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // This view never intercepts for itself; it only changes what the parent is allowed to do.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * On the first page, a drag toward the previous page (rightward in LTR) lets the parent take
     * the gesture; the opposite way keeps it for the pager. The last page mirrors this, and middle
     * pages always keep it. Example in LTR: page 0, finger moves +30 in x and 5 in y, so disX >
     * disY and the drag is rightward, and the parent may intercept. A vertical-dominant move frees
     * the parent. Equal distances leave the request unchanged.
     */
    private void handleHorizontalScroll(int moveX, int disX, int disY) {
        if (null != viewPager && viewPager.getAdapter() != null) {
            if (disX > disY) {
                int currentItem = viewPager.getCurrentItem();
                int count = viewPager.getAdapter().getItemCount();

                //第一个
                if (currentItem == 0) {
                    // 手指从左向右边滑动 并且是第一个
                    if (rtl ? moveX - downX < 0 : moveX - downX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else { //从右到左 && 第一个
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (currentItem == count - 1) {// 从右到左 && 最后一个
                    if (rtl ? moveX - downX > 0 : moveX - downX < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else { //从左滑到右 && 最后一个
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

            } else if (disY > disX) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * Same rules on the Y axis: on the first page a downward drag frees the parent; on the last
     * page an upward drag does. The rtl flag does not affect these vertical directions. A
     * horizontal-dominant move frees the parent, and equal distances change nothing.
     */
    private void handleVerticalScroll(int moveY, int disX, int disY) {
        if (null != viewPager && viewPager.getAdapter() != null) {
            int currentItem = viewPager.getCurrentItem();
            int count = viewPager.getAdapter().getItemCount();

            if (disY > disX) {
                if (currentItem == 0) {
                    // 手指从上向下滑动 并且 是第一个
                    if (moveY - downY > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        //从下向上滑动 并且 是第一个
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (currentItem == count - 1) {
                    // 从下向上滑动 并且 是最后一个
                    if (moveY - downY < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        //从上向下滑动 并且 是最后一个
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (disX > disY) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * 设置左上、左下、右上、右下圆角
     */
    public void setAllCorner(int cornerSize) {
        // Takes pixels; 0 removes all rounding. invalidate makes dispatchDraw run again with the
        // new radii.
        rightTopRadius = cornerSize;
        rightBottomRadius = cornerSize;
        leftBottomRadius = cornerSize;
        leftTopRadius = cornerSize;
        invalidate();
    }

    /**
     * Takes effect at the next ACTION_DOWN only.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
