/*
 * EasyFloat callbacks of a float window with every event ignored, except that a successful
 * creation is passed on to onCreated with the float's view. Subclasses override onCreated (or any
 * other event) to bind the float's content.
 */
package floatwindow;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class FloatViewCallback implements OnFloatCallbacks {

    /**
     * The float window was created; floatView is its inflated layout.
     */
    public void onCreated(@NonNull View floatView) {
    }

    @Override
    public void createdResult(boolean isCreated, String msg, View view) {
        if (isCreated && view != null) {
            onCreated(view);
        }
    }

    @Override
    public void show(View view) {
    }

    @Override
    public void hide(View view) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void touchEvent(View view, MotionEvent event) {
    }

    @Override
    public void drag(View view, MotionEvent event) {
    }

    @Override
    public void dragEnd(View view) {
    }
}
