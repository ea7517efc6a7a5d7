/*
 * Packs an announce id and category into a Bundle, attaches it to a detail fragment, and later
 * reads both values back into the fragment's fields; injectArguments throws unless the fragment
 * got its arguments from build or build(F).
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The keys "announceId" and "category" must match the ones read in injectArguments.
 */
public final class NewAnnounceDetailFragmentBuilder {
  /**
   * Each build call passes this same Bundle object, not a fresh one, to the fragment it sets up.
   */
  private final Bundle mArguments = new Bundle();

  public NewAnnounceDetailFragmentBuilder(@NonNull String announceId, @NonNull String category) {
    mArguments.putString("announceId", announceId);
    mArguments.putString("category", category);
  }

  @NonNull
  public static NewAnnounceDetailFragment newNewAnnounceDetailFragment(@NonNull String announceId,
      @NonNull String category) {
    return new NewAnnounceDetailFragmentBuilder(announceId, category).build();
  }

  /**
   * Throws IllegalStateException when the arguments are missing or lack either key. category is
   * checked first.
   */
  public static final void injectArguments(@NonNull NewAnnounceDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    // containsKey only proves that the key exists, so a key stored with a null value passes the
    // check and leaves the field null.
    fragment.category = args.getString("category");
    if (!args.containsKey("announceId")) {
      throw new IllegalStateException("required argument announceId is not set");
    }
    fragment.announceId = args.getString("announceId");
  }

  @NonNull
  public NewAnnounceDetailFragment build() {
    NewAnnounceDetailFragment fragment = new NewAnnounceDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends NewAnnounceDetailFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
