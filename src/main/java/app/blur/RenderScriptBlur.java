/*
 * Blurs a bitmap in place with the platform's ScriptIntrinsicBlur and returns the same bitmap
 * object. A RenderScript context, an input and an output allocation, and the script are created in
 * that order. The blur writes into the output allocation, and the result is then copied back over
 * the source pixels. The finally block releases whatever was created even when a step throws, and
 * any RSRuntimeException still reaches the caller.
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

public class RenderScriptBlur {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius)  throws RSRuntimeException  {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input allocation is backed by the caller's bitmap. Because the script is built
            // for U8_4 elements, the bitmap is expected to use 4 bytes per pixel, such as
            // ARGB_8888.
            input = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // Giving the output the same type as the input keeps size and element equal, so the
            // final copy back into the bitmap fits.
            output = Allocation.createTyped(rs, input.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(input);
            // ScriptIntrinsicBlur accepts a radius only above 0 and up to 25; other values throw.
            blurScript.setRadius(radius);
            blurScript.forEach(output);
            // This overwrites the caller's bitmap, so the bitmap must be mutable, and the returned
            // reference is the argument itself.
            output.copyTo(image);
        } finally {
            if (rs != null) {
                // From API 23 onward, releaseAllContexts frees every RenderScript context in the
                // process, not only this one.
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
