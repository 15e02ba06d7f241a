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
     * Scales a raw dp or sp value by the display density, using only the whole part of the density.
     *
     * @param value - raw value of dp or sp
     * @return value multiplied by the integer part of the device display density
     */
    public static int scaleByDensity(int value) {
        // Casting density to int drops the fraction. For example, at density 2.75 a value of 10
        // becomes 10 * 2 = 20, and any density below 1.0 gives 0.
        return value * (int) Resources.getSystem().getDisplayMetrics().density;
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
