/*
 * A Google MapView whose drawing is clipped to a rectangle with separately set corner radii.
 * setCornerRadius only stores the four radii; on each dispatchDraw, updateClipPath rebuilds the
 * rounded path when the size or any radius differs from the cached values, and the canvas is
 * clipped to it around the superclass drawing. For right-to-left locales the two top radii swap
 * sides.
 */
package com.evrelin.android.ui.news_detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.google.android.gms.maps.MapView;

import java.util.Locale;

public class SuperMapView extends MapView {
    // 圆角半径（像素）
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    // 裁剪路径
    private Path clipPath;
    // 缓存测量尺寸和圆角半径，避免重复计算
    private int lastWidth, lastHeight;
    private int lastTopLeftRadius, lastTopRightRadius,
            lastBottomLeftRadius, lastBottomRightRadius;
    // 缓存布局方向，避免重复查询
    private final boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public SuperMapView(Context context) {
        super(context);
        initClipPath();
    }

    public SuperMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClipPath();
    }

    /**
     * 更新裁剪路径（仅当尺寸或圆角变化时）
     */
    private void updateClipPath() {
        // The current size is read on every draw and compared with the cached one, so a resize
        // reshapes the clip on the next frame.
        int width = getWidth();
        int height = getHeight();

        // 只有尺寸或圆角变化时才重新计算路径
        if (width != lastWidth || height != lastHeight ||
                lastTopLeftRadius != topLeftRadius ||
                lastTopRightRadius != topRightRadius ||
                lastBottomLeftRadius != bottomLeftRadius ||
                lastBottomRightRadius != bottomRightRadius) {

            // 更新缓存值
            lastWidth = width;
            lastHeight = height;
            lastTopLeftRadius = topLeftRadius;
            lastTopRightRadius = topRightRadius;
            lastBottomLeftRadius = bottomLeftRadius;
            lastBottomRightRadius = bottomRightRadius;

            // Reset is needed because addRoundRect appends; without it old outlines would pile up
            // in the same path.
            clipPath.reset();

            // 构建圆角数组
            float[] radii = new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };

            // 根据文本方向调整圆角数组
            if (isRtl) {
                // Only the top pair swaps: with setCornerRadius(8, 0, 0, 0) the rounded corner
                // appears at the top right, while the bottom corners keep their sides.
                radii = new float[]{
                        topRightRadius, topRightRadius,
                        topLeftRadius, topLeftRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                };
            }

            RectF rect = new RectF(0, 0, width, height);
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    private void initClipPath() {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 保存画布状态，避免裁剪影响其他内容
        int saveCount = canvas.save();

        // 更新并应用裁剪
        updateClipPath();
        canvas.clipPath(clipPath);

        // 绘制视图内容
        super.dispatchDraw(canvas);

        // 恢复画布状态
        canvas.restoreToCount(saveCount);
    }

    /**
     * 设置四个角的圆角半径（像素）
     */
    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Nothing here triggers a redraw, so the new shape appears on the next draw pass;
        // arguments run clockwise from the top left, unlike the field order.
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        this.bottomLeftRadius = bottomLeft;
    }
}
