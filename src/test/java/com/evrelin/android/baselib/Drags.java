package com.evrelin.android.baselib;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** A finger on a list's rows, as the swipe tests drag them. */
final class Drags {
    private Drags() {
    }

    /** A slow finger drag on a row (no fling), drawing the list after each move. */
    static void drag(RecyclerView list, View row, float dx, float dy) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, down, x, y);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            touch(list, MotionEvent.ACTION_MOVE, down, down + i * 100, x + dx * i / steps, y + dy * i / steps);
            draw(list);
        }
        touch(list, MotionEvent.ACTION_MOVE, down, down + 3000, x + dx, y + dy);
        touch(list, MotionEvent.ACTION_UP, down, down + 3100, x + dx, y + dy);
        settle(list);
    }

    /** Runs the animations and the layout passes that follow them. */
    static void settle(RecyclerView list) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw(list);
        }
    }

    private static void touch(RecyclerView list, int action, long down, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void draw(RecyclerView list) {
        list.draw(new Canvas(Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()), Bitmap.Config.ARGB_8888)));
    }
}
