/*
 * Watches an activity's window for the soft keyboard opening and closing and reports both to a
 * Listener with the keyboard height in pixels. The keyboard counts as shown while the window's
 * visible frame leaves more than a quarter of the root view's height uncovered at the bottom.
 * Only changes are reported, starting from "hidden", so the first report is always a shown one.
 * The layout watcher is registered while a listener is set and removed when it is set to null.
 */
package com.braletro.slide.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftInputHelper {

    public interface Listener {
        void onSoftInputShown(int height);

        void onSoftInputHidden(int height);
    }

    private final View rootView;
    private final Rect visibleFrame = new Rect();
    private Listener listener;
    private boolean shown;
    private int lastHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkSoftInput;

    public SoftInputHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setListener(Listener listener) {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (this.listener == null && listener != null) {
            observer.addOnGlobalLayoutListener(layoutListener);
        } else if (this.listener != null && listener == null) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        this.listener = listener;
    }

    private void checkSoftInput() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = rootView.getRootView().getHeight();
        int keyboardHeight = rootHeight - visibleFrame.bottom;
        boolean nowShown = keyboardHeight > rootHeight / 4;
        if (nowShown == shown || listener == null) {
            return;
        }
        shown = nowShown;
        if (nowShown) {
            lastHeight = keyboardHeight;
            listener.onSoftInputShown(keyboardHeight);
        } else {
            listener.onSoftInputHidden(lastHeight);
        }
    }
}
