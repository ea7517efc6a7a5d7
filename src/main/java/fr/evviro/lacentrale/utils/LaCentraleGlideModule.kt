/*
 * Declares the app's Glide module, so Glide's annotation processor generates the app-level API.
 */
package fr.evviro.lacentrale.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class LaCentraleGlideModule : AppGlideModule()
