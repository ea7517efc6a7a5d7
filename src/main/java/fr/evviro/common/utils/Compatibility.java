package fr.evviro.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

/**
 * Platform version checks and unit conversions.
 */
public class Compatibility {

    private Compatibility() {
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Converts density-independent pixels to whole pixels for this context's screen.
     */
    public static int convertDpToIntPixel(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
