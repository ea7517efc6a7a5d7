/*
 * Creates the criteria fragment with its required category stored under the "category" key of its
 * argument Bundle, and copies that value back into the fragment's field. Each builder holds one
 * Bundle, so every fragment it builds receives that same Bundle object.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;

public final class CriteriaListingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CriteriaListingFragmentBuilder(@NonNull Category category) {
    mArguments.putParcelable("category", category);
  }

  @NonNull
  public static CriteriaListingFragment newCriteriaListingFragment(@NonNull Category category) {
    return new CriteriaListingFragmentBuilder(category).build();
  }

  /**
   * Must run after setArguments. A missing Bundle or a missing key fails at once with
   * IllegalStateException.
   */
  public static final void injectArguments(@NonNull CriteriaListingFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this " 
          + "Fragment with the corresponding FragmentArgs Builder?" + " ");
    }
    // Only the key's presence is checked, so an explicitly stored null category passes and leaves
    // the field null.
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (Category) args.getParcelable("category");
  }

  @NonNull
  public CriteriaListingFragment build() {
    CriteriaListingFragment fragment = new CriteriaListingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends CriteriaListingFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
