/*
 * Draws a RelativeLayout with rounded corners. Its children are painted into an offscreen layer,
 * and a corner-shaped wedge is then erased wherever a corner's radius is positive. Radii are read
 * from the CornerLayout styleable attributes in the constructor or set together through
 * setAllCorner. Each draw*Corner helper fills a closed path between a quarter arc and the outer
 * corner using a DST_OUT paint, leaving those pixels transparent. If no radius is positive, the
 * children are drawn directly and no layer is used.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braletro.slide.baselib.AppResources;

public class ConnerRelativeLayout extends RelativeLayout {


    private int topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    /**
     * Extra pixels the cutout paths reach outside the view, so each wedge covers the corner's
     * outer edge pixels as well.
     */
    private int cornerOffset = 1;

    private Paint layerPaint, cornerPaint;

    public ConnerRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        int bottomY = getHeight();
        Path path = new Path();
        // Radius 10 on a 100 px tall view: the arc of oval (0,90,20,100) runs from (10,100) to
        // (0,90), then lines to (-1,90), (-1,101) and (10,101) close the corner.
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
        // With radius 10 on a 200 by 100 view: from (200,90) the arc reaches (190,100), then the
        // lines through (190,101), (201,101) and (201,90) close the wedge.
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
        path.moveTo(topLeftRadius, 0);
        // Goes counter-clockwise from the top point (r,0) to the left point (0,r) of the top-left
        // quarter. The lines then close the area outside the curve.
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
        // Begins one pixel right of the edge, so the implicit line to the arc start stays outside
        // the view. The right side of this wedge extends two offsets past the edge.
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
        // With every radius at 0 or below, normal drawing is used and no layer is created.
        if (topLeftRadius <= 0 && bottomLeftRadius <= 0 && topRightRadius <= 0 && bottomRightRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // The layer isolates the children, so DST_OUT clears only their pixels and leaves what the
        // parent drew underneath intact.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        // The layout's own background is drawn before dispatchDraw in View.draw, so it is outside
        // the layer and keeps square corners.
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
        // Writes the layer, with its corners erased, back to the parent's canvas.
        canvas.restore();
    }

    public ConnerRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnerRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        // An attribute that is not set yields 0, leaving that corner unrounded. The TypedArray is
        // recycled after the four values are read.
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

        // The white colour serves only as full alpha. DST_OUT turns every pixel the path covers
        // transparent and leaves the others.
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    }

    /**
     * Gives all corners the same radius and invalidates the view. Zero or a negative value
     * disables rounding.
     */
    public void setAllCorner(int radius) {
        topRightRadius = bottomRightRadius = bottomLeftRadius = topLeftRadius = radius;
        invalidate();
    }

}
