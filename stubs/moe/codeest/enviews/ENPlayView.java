/*
 * Stand-in for ENViews (shipped with GSYVideoPlayer): the play/pause button of a player. It draws
 * a play triangle while paused and two bars while playing; the library's morphing animation is not
 * reproduced.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switches shape at once on play() and pause(); setDuration only stores a value that nothing
 * reads, whereas the ENViews view times its play/pause morph with that duration.
 */
public class ENPlayView extends View {

    private static final int STATE_PLAY = 0;
    private static final int STATE_PAUSE = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int currentState = STATE_PAUSE;
    private int duration = 1200;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void play() {
        if (currentState != STATE_PLAY) {
            currentState = STATE_PLAY;
            invalidate();
        }
    }

    public void pause() {
        if (currentState != STATE_PAUSE) {
            currentState = STATE_PAUSE;
            invalidate();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (currentState == STATE_PLAY) {
            float bar = size / 3f;
            canvas.drawRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + bar, cy + size / 2f, paint);
            canvas.drawRect(cx + size / 2f - bar, cy - size / 2f, cx + size / 2f, cy + size / 2f, paint);
        } else {
            path.reset();
            path.moveTo(cx - size / 3f, cy - size / 2f);
            path.lineTo(cx + size / 2f, cy);
            path.lineTo(cx - size / 3f, cy + size / 2f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
