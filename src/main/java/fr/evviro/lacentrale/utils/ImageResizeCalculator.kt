/*
 * Works out a pixel size for images, capped at DEFAULT_SIZE. The Context overloads only check the
 * context for null; they read the device dimensions from system resources and pass them to the Int
 * overloads.
 */
package fr.evviro.lacentrale.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

class ImageResizeCalculator {

    companion object {
        const val DEFAULT_SIZE = 800

        @JvmStatic
        fun getMaxSize(width: Int, height: Int): Int = if (width > 0 && height > 0) {
            // The longer side, capped: 1080x1920 gives 800, and 600x400 gives 600. A zero or
            // negative side gives 800.
            Math.min(Math.max(width, height), DEFAULT_SIZE)
        } else {
            DEFAULT_SIZE
        }

        @JvmStatic
        fun getMaxSize(context: Context?): Int = context?.let { getMaxSize(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels) }
                ?: DEFAULT_SIZE

        @JvmStatic
        fun getSize(width: Int, height: Int, orientation: Int): Int = if (width > 0 && height > 0) {
            // In portrait, only the width counts, so 720x1280 gives 720. An undefined orientation
            // falls back to 800.
            Math.min(when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> width
                Configuration.ORIENTATION_LANDSCAPE -> Math.max(width, height)
                else -> DEFAULT_SIZE
            }, DEFAULT_SIZE)
        } else {
            DEFAULT_SIZE
        }

        @JvmStatic
        fun getSize(context: Context?): Int = context?.let { getSize(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels, it.resources.configuration.orientation) }
                ?: DEFAULT_SIZE
    }
}
