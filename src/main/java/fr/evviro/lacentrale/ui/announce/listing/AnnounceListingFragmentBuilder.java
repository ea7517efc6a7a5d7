package fr.evviro.lacentrale.ui.announce.listing;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * This builder has no setters, so every fragment it builds gets an empty argument bundle.
 */
public final class AnnounceListingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * @return Fragment - new instance of AnnounceListingFragment
   */
  @NonNull public AnnounceListingFragment build() {
    final AnnounceListingFragment fragment = new AnnounceListingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Injects the arguments from builder in the passed in subclass of {@link AnnounceListingFragment}
   * @param instance the instance to which the arguments should be injected to
   * @return instance with the arguments set
   */
  @NonNull public <F extends AnnounceListingFragment> F build(@NonNull F instance) {
    instance.setArguments(mArguments);
    return instance;
  }

  /**
   * Does nothing because there are no arguments to read back.
   */
  public static final void injectArguments(@NonNull AnnounceListingFragment instance) {
  }
}
