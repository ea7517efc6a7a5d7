/*
 * Carries the two arguments of PriceSelectionCriteriaAnswerFragment through a Bundle. The
 * constructor stores category and criteria as Parcelables, either build method attaches that
 * Bundle to a fragment, and injectArguments later reads both back into the fragment's fields.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

/**
 * The keys "category" and "criteria" must match the ones read in injectArguments.
 */
public final class PriceSelectionCriteriaAnswerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PriceSelectionCriteriaAnswerFragmentBuilder(@NonNull Category category,
      @NonNull Criteria criteria) {
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static PriceSelectionCriteriaAnswerFragment newPriceSelectionCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    // Shortcut for the constructor followed by build().
    return new PriceSelectionCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  /**
   * Throws IllegalStateException when the arguments are missing or lack either key. criteria is
   * checked first.
   */
  public static final void injectArguments(@NonNull PriceSelectionCriteriaAnswerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    // A key stored with a null value passes containsKey, so the field may still end up null here.
    fragment.criteria = (Criteria) args.getParcelable("criteria");
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (Category) args.getParcelable("category");
  }

  @NonNull
  public PriceSelectionCriteriaAnswerFragment build() {
    PriceSelectionCriteriaAnswerFragment fragment = new PriceSelectionCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to a subclass instance created by the caller, and returns that
   * instance typed as the subclass.
   */
  @NonNull
  public <F extends PriceSelectionCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
