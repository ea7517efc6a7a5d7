/*
 * Kotlin extension helpers that redraw a view's background and apply tints through DrawableCompat,
 * so the same calls work across Android versions.
 */
package fr.evviro.lacentrale.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun View.invalidateBackground() {
    invalidateDrawable(background)
}

fun Drawable.wrap(): Drawable {
    return DrawableCompat.wrap(this)
}

fun Drawable.setCompatTint(@ColorInt color: Int) {
    // Calls mutate() first so the tint does not spread to other drawables that share this one's
    // state.
    DrawableCompat.setTint(mutate().wrap(), color)
}

fun Drawable.setCompatTintList(colorStateList: ColorStateList?) {
    DrawableCompat.setTintList(mutate().wrap(), colorStateList)
}
