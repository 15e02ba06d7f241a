/*
 * Static helpers used for masking: one scales a raw dp or sp value by display density, and the
 * other looks up a mask drawable by resource id and rejects a null result.
 */
package app.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class MaskUtils {

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private MaskUtils() {
        // Hide the constructor
    }

    /**
     * Scales a raw dp or sp value by the display density, including its fractional part.
     *
     * @param value - raw value of dp or sp
     * @return value multiplied by the device display density, truncated to an int
     */
    public static int scaleByDensity(int value) {
        // The product is computed in float before casting, so a density of 2.75 turns a value of
        // 10 into 27.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Drawable getMaskDrawable(Context context, int maskId){
        // Context.getDrawable throws Resources.NotFoundException for an unknown id, so the null
        // check handles only a null result.
        Drawable maskDrawable = context.getDrawable(maskId);
        if (maskDrawable == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return maskDrawable;
    }
}
