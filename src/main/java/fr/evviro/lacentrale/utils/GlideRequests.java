package fr.evviro.lacentrale.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;

/**
 * The loads the app starts through {@link GlideApp}: each one begins a Drawable request on the
 * RequestManager of the caller's lifecycle.
 */
public final class GlideRequests {
  private final RequestManager requestManager;

  GlideRequests(@NonNull RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @NonNull
  public GlideRequest<Drawable> load(@Nullable String string) {
    return new GlideRequest<>(requestManager.load(string));
  }

  @NonNull
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer id) {
    return new GlideRequest<>(requestManager.load(id));
  }

  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return new GlideRequest<>(requestManager.load(model));
  }
}
