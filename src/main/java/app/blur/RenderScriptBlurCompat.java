/*
 * Performs the same in-place bitmap blur with the RenderScript classes (the support library's
 * androidx.renderscript API, taken from the platform's android.renderscript here), and returns the
 * bitmap it was given. Allocations sized from the bitmap feed a
 * U8_4 ScriptIntrinsicBlur, and the blurred output is copied back into the source. Every object
 * created before a failure is destroyed in the finally block, while RSRuntimeException still
 * propagates to the caller.
 */
package app.blur;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlurCompat {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius)  throws RSRuntimeException  {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The source bitmap backs this allocation and should be 4 bytes per pixel, to match
            // the U8_4 element chosen for the script.
            input = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(input);
            // The radius must lie above 0 and at most 25, or the intrinsic throws instead of
            // blurring.
            blurScript.setRadius(radius);
            blurScript.forEach(output);
            // The copy goes back into the argument, which therefore must be a mutable bitmap of
            // the same size and config.
            output.copyTo(image);
        } finally {
            if (rs != null) {
                // On API 23 and up, releaseAllContexts releases every RenderScript context held by
                // the process; older versions destroy just this one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
        return image;
    }

}
