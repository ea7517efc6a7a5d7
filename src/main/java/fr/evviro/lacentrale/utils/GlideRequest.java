/*
 * Wraps a Glide RequestBuilder so options can be chained: each option replaces the held builder
 * with the one Glide returns and hands back this same wrapper, and into passes the final builder
 * to Glide, which starts loading into the ImageView.
 */
package fr.evviro.lacentrale.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * One image request built through {@link GlideApp}. Each option is applied to the underlying
 * RequestBuilder; into starts the load.
 */
public final class GlideRequest<TranscodeType> {
  private RequestBuilder<TranscodeType> builder;

  GlideRequest(@NonNull RequestBuilder<TranscodeType> builder) {
    this.builder = builder;
  }

  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
    // The returned builder is kept instead of dropped, so later options and into work on the
    // builder this option produced.
    builder = builder.placeholder(id);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int id) {
    builder = builder.error(id);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    builder = builder.centerCrop();
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
    builder = builder.fitCenter();
    return this;
  }

  @NonNull
  public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
    return builder.into(view);
  }
}
