package fr.evviro.lacentrale.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API, the one Glide's processor makes from
 * {@link LaCentraleGlideModule}. Each with(...) hands the caller's lifecycle to
 * {@link Glide#with}, so requests are paused and cleared with that screen.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return new GlideRequests(Glide.with(context));
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return new GlideRequests(Glide.with(activity));
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return new GlideRequests(Glide.with(fragment));
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return new GlideRequests(Glide.with(view));
  }
}
