/*
 * Leaves a call's float window for the call screen: bringToFront brings the screen, named by its
 * class name, back to the front; dismiss also removes the call float window (tag CALL_FLOAT_TAG)
 * first.
 */
package floatwindow;

import android.content.Context;
import android.content.Intent;

import com.lzf.easyfloat.EasyFloat;

public final class FloatWindowHelper {

    /**
     * Tag of the float window a call screen shows while it is in the background.
     */
    public static final String CALL_FLOAT_TAG = "CallFloat";

    private FloatWindowHelper() {
    }

    /**
     * Reorders the running instance of the activity className to the front, bringing its task
     * forward (the call screen may have moved its task to the back).
     */
    public static void bringToFront(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void dismiss(Context context, String className) {
        EasyFloat.dismissAppFloat(CALL_FLOAT_TAG);
        bringToFront(context, className);
    }
}
