/*
 * Rounds any of the four corners of a FrameLayout. It draws the children into an offscreen layer,
 * then erases a corner-shaped wedge at each corner whose radius is positive. Radii come from the
 * CornerLayout styleable attributes at construction or from setAllCorner. Each draw*Corner method
 * builds a closed path between a quarter arc and the view's outer corner and fills it with a
 * DST_OUT paint, which removes the children's pixels underneath. When every radius is 0 or below,
 * drawing is unchanged and no layer is made.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braletro.slide.baselib.AppResources;

public class ConnerFrameLayout extends FrameLayout {


    private int topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    /**
     * Pixels by which each cutout path reaches past the view's edges, so the wedge covers the
     * outermost row and column of corner pixels.
     */
    private int cornerOffset = 1;

    private Paint layerPaint, cornerPaint;

    public ConnerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        int bottomY = getHeight();
        Path path = new Path();
        path.moveTo(bottomLeftRadius, bottomY);
        path.arcTo(new RectF(0, bottomY - bottomLeftRadius * 2, bottomLeftRadius * 2, bottomY), 90, 90);
        path.lineTo(-cornerOffset, bottomY - bottomLeftRadius);
        path.lineTo(-cornerOffset, bottomY + cornerOffset);
        path.lineTo(bottomLeftRadius, bottomY + cornerOffset);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        int bottomY = getHeight();
        int rightX = getWidth();
        Path path = new Path();
        path.moveTo(rightX, bottomY - bottomRightRadius);
        path.arcTo(
                new RectF(
                        rightX - bottomRightRadius * 2,
                        bottomY - bottomRightRadius * 2,
                        rightX,
                        bottomY
                ),
                0,
                90
        );
        path.lineTo(rightX - bottomRightRadius, bottomY + cornerOffset);
        path.lineTo(rightX + cornerOffset, bottomY + cornerOffset);
        path.lineTo(rightX + cornerOffset, bottomY - bottomRightRadius);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // With radius 20 the path starts at (20,0), follows the arc of oval (0,0,40,40) to (0,20),
        // then runs to (-1,20), (-1,-1) and (20,-1) and closes. It encloses only the area outside
        // the curve.
        path.moveTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
        path.lineTo(-cornerOffset, topLeftRadius);
        path.lineTo(-cornerOffset, -cornerOffset);
        path.lineTo(topLeftRadius, -cornerOffset);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        int rightX = getWidth();
        Path path = new Path();
        // Starts one pixel right of the edge, so the implicit line to the arc start at (width,
        // radius) stays outside the view. This wedge's outer sides reach two offsets past the
        // right edge.
        path.moveTo(rightX + cornerOffset, topRightRadius);
        path.arcTo(
                new RectF(rightX - topRightRadius * 2, 0, rightX, topRightRadius * 2),
                0,
                -90
        );
        path.lineTo(rightX - topRightRadius, -cornerOffset);
        path.lineTo(rightX + cornerOffset + cornerOffset, -cornerOffset);
        path.lineTo(rightX + cornerOffset + cornerOffset, topRightRadius);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only what dispatchDraw paints, the children, gets cut. The layout's own background is
        // drawn earlier in View.draw and keeps square corners.
        if (topLeftRadius <= 0 && bottomLeftRadius <= 0 && topRightRadius <= 0 && bottomRightRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // The isolated layer confines DST_OUT to the children's pixels. Painting it on the
        // parent's canvas would also clear whatever was already drawn beneath this view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (topLeftRadius > 0) {
            drawTopLeftCorner(canvas);
        }
        if (topRightRadius > 0) {
            drawTopRightCorner(canvas);
        }
        if (bottomLeftRadius > 0) {
            drawBottomLeftCorner(canvas);
        }
        if (bottomRightRadius > 0) {
            drawBottomRightCorner(canvas);
        }
        // Composites the layer, with its corners now transparent, back onto the parent's canvas.
        canvas.restore();
    }

    public ConnerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        // A missing attribute gives 0, which leaves that corner square. recycle returns the
        // TypedArray once all four values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.CornerLayout);
        topLeftRadius = typedArray.getDimensionPixelSize(
                AppResources.Styleable.CornerLayout_CornerLayout_left_top_radius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelSize(
                AppResources.Styleable.CornerLayout_CornerLayout_left_bottom_radius, 0);
        topRightRadius = typedArray.getDimensionPixelSize(
                AppResources.Styleable.CornerLayout_CornerLayout_right_top_radius, 0);
        bottomRightRadius = typedArray.getDimensionPixelSize(
                AppResources.Styleable.CornerLayout_CornerLayout_right_bottom_radius, 0);
        typedArray.recycle();

        layerPaint = new Paint();
        layerPaint.setXfermode(null);

        // Only the opaque alpha of this paint matters: DST_OUT removes the destination wherever
        // the path is filled and keeps it everywhere else.
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    }

    /**
     * Sets one radius for all corners and requests a redraw. A value of 0 or below turns rounding
     * off entirely.
     */
    public void setAllCorner(int radius) {
        topRightRadius = bottomRightRadius = bottomLeftRadius = topLeftRadius = radius;
        invalidate();
    }

}
