/*
 * Gives a RecyclerView rounded corners by rendering its item views into an offscreen layer and
 * erasing a wedge at each corner with a positive radius. The radii come from the CornerLayout
 * styleable attributes, or from setAllCorner afterwards. dispatchDraw runs the normal child
 * drawing, then the draw*Corner helpers each fill a closed path lying between a quarter arc and
 * the outer corner with a DST_OUT paint. The corners use getWidth and getHeight, so they stay
 * fixed to the viewport while the items scroll under them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.AppResources;

public class ConnerRecyclerView extends RecyclerView {


    private int topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    /**
     * Each wedge reaches this many pixels beyond the view bounds, so the edge pixels at the corner
     * are fully covered.
     */
    private int cornerOffset = 1;

    private Paint layerPaint, cornerPaint;

    public ConnerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        int bottomY = getHeight();
        Path path = new Path();
        // The arc in oval (0, H-2r, 2r, H) runs from the bottom point (r, H) at 90 degrees to the
        // left point (0, H-r). The lines then close the area outside it, below and left of the
        // view.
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
        // The arc in the bottom-right oval starts at (width, H-r) and sweeps 90 degrees to
        // (width-r, H). The three lines then box in the corner one offset outside the edges.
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
        // A sweep of -90 from -90 degrees traces the top-left quarter counter-clockwise, from the
        // top point (r,0) to the left point (0,r).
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
        // Starting past the right edge keeps the implicit line to the arc start outside the view.
        // This wedge is widened by two offsets on the right.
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
        // With no positive radius the list draws normally, and no layer is allocated on each
        // frame.
        if (topLeftRadius <= 0 && bottomLeftRadius <= 0 && topRightRadius <= 0 && bottomRightRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // Items are drawn into this separate layer so that DST_OUT erases only their pixels, not
        // content the parent drew below the list.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        // Only child views are drawn here. Item decorations painted in onDraw or onDrawOver fall
        // outside this layer and are not cut.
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
        // Merges the layer, with its corners cleared, into the parent's canvas.
        canvas.restore();
    }

    public ConnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        // Absent attributes give 0 and leave that corner square. The TypedArray is recycled once
        // the four sizes have been read.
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

        // White is used only for its full alpha. With DST_OUT the painted area becomes transparent
        // and the rest of the layer is untouched.
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    }

    /**
     * Applies one radius to every corner and invalidates the view. Passing 0 or less makes
     * dispatchDraw skip the layer.
     */
    public void setAllCorner(int radius) {
        topRightRadius = bottomRightRadius = bottomLeftRadius = topLeftRadius = radius;
        invalidate();
    }

}
