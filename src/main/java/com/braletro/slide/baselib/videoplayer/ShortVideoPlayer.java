/*
 * Short-video player view that clips its own drawing to optionally rounded corners and shows a
 * cover image while a URL is set up. The constructor reads four corner radii from XML attributes.
 * On each draw, the children are rendered into an offscreen layer, and a filled wedge is erased at
 * each corner with a positive radius. A click on the full-area click view or the start button
 * starts or toggles playback. The start icon is shown in every state but one.
 */
package com.braletro.slide.baselib.videoplayer;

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
import android.widget.ImageView;

import com.braletro.slide.baselib.R;
import com.braletro.slide.baselib.utils.ImageLoader;

public class ShortVideoPlayer extends BaseShortVideoPlayer {

    private int leftTopRadius;
    private int leftBottomRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private Paint cornerPaint;
    private Paint layerPaint;

    private ImageView coverView;

    public ShortVideoPlayer(Context context) {
        this(context, null);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Cover view from the inflated layout; the setUp methods skip image loading when it is
        // absent.
        coverView = (ImageView) findViewById(R.id.iv_cover_short_video);
        // Routes clicks on the full-area overlay to onClick below.
        findViewById(R.id.fl_click).setOnClickListener(this);

        // Runs after super returns, so the radii stay zero during base-class construction.
        initAttributes(context, attrs);
    }

    /**
     * With radius 20 and height 100, the path runs from (0,80) to (0,100) to (20,100). It then
     * follows the arc of the 40-pixel circle in rect (0,60,40,100) from 90° to 180°, ending back
     * at (0,80). The closed shape is the corner area outside the rounded edge.
     */
    private void drawLeftBottomCorner(Canvas canvas) {
        int height = getHeight();
        Path path = new Path();
        path.moveTo(0, height - leftBottomRadius);
        path.lineTo(0, height);
        path.lineTo(leftBottomRadius, height);
        path.arcTo(new RectF(0, height - leftBottomRadius * 2, leftBottomRadius * 2, height), 90f, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawRightBottomCorner(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - rightBottomRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - rightBottomRadius);
        path.arcTo(new RectF(width - rightBottomRadius * 2, height - rightBottomRadius * 2, width, height), 0f, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at the circle's top point (r,0) and sweeps counterclockwise to its left point
     * (0,r), which closes the wedge against the top-left corner.
     */
    private void drawLeftTopCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, leftTopRadius);
        path.lineTo(0, 0);
        path.lineTo(leftTopRadius, 0);
        path.arcTo(new RectF(0, 0, leftTopRadius * 2, leftTopRadius * 2), -90f, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at the right point (width,r) and sweeps counterclockwise to the top point
     * (width−r,0).
     */
    private void drawRightTopCorner(Canvas canvas) {
        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - rightTopRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, rightTopRadius);
        path.arcTo(new RectF(width - rightTopRadius * 2, 0, width, rightTopRadius * 2), 0f, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (leftTopRadius > 0 || leftBottomRadius > 0 || rightTopRadius > 0 || rightBottomRadius > 0) {
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The offscreen layer makes DST_OUT erase only pixels drawn into this layer, not
            // whatever lies beneath the view. restore then composites the trimmed layer with
            // layerPaint.
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, saveFlags);

            super.dispatchDraw(canvas);

            if (leftTopRadius > 0) {
                drawLeftTopCorner(canvas);
            }
            if (rightTopRadius > 0) {
                drawRightTopCorner(canvas);
            }
            if (leftBottomRadius > 0) {
                drawLeftBottomCorner(canvas);
            }
            if (rightBottomRadius > 0) {
                drawRightBottomCorner(canvas);
            }
            // Pops the layer saved above; skipping it would leave the canvas save stack
            // unbalanced.
            canvas.restore();
        } else {
            // When all radii are zero, no layer is allocated and children draw directly.
            super.dispatchDraw(canvas);
        }
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShortVideoPlayer);

        // Missing attributes default to 0, which turns that corner's clipping off.
        leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.ShortVideoPlayer_video_player_left_top_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.ShortVideoPlayer_video_player_left_bottom_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.ShortVideoPlayer_video_player_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.ShortVideoPlayer_video_player_right_bottom_radius, 0);
        typedArray.recycle();

        layerPaint = new Paint();
        layerPaint.setXfermode(null);

        // punches the rounded corners out of the drawn layer
        cornerPaint = new Paint();
        // DST_OUT keeps destination pixels scaled by one minus the source alpha, so only the
        // opaque alpha matters here and the colour is irrelevant.
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setUpWithCover(String url, String cover) {
        if (coverView != null) {
            ImageLoader.INSTANCE.loadPlain(coverView.getContext(), cover, coverView);
        }

        // Image loading is started before setUp, with true and an empty title passed.
        setUp(url, true, "");
    }

    public void setUpWithCoverSize(String url, String cover, int placeholder, int errorImage) {
        if (coverView != null) {
            ImageLoader.INSTANCE.loadWithPlaceholder(coverView.getContext(), cover, coverView, placeholder, errorImage);
        }

        setUp(url, true, "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event on views this listener is attached to.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both the overlay and the start button trigger the same start or toggle action; other
        // views are ignored.
        if (v.getId() == R.id.fl_click || v.getId() == R.id.start) {
            clickStartIcon();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_short_video_player;
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // state 2: playing, no icon shown
            if (mCurrentState == 2) {
                imageView.setImageDrawable(null);
            } else if (mCurrentState == 7) {
                imageView.setImageResource(R.drawable.icon_short_video_play);
            } else {
                imageView.setImageResource(R.drawable.icon_short_video_play);
            }
        }
    }
}
