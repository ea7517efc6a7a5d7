/*
 * Builds the brand fragment with its category and criteria stored as parcelables in one argument
 * Bundle, and copies them back into the fragment's fields. injectArguments must run after the
 * arguments are set. It throws IllegalStateException when the Bundle is missing or lacks either
 * key.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

public final class BrandCriteriaAnswerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public BrandCriteriaAnswerFragmentBuilder(@NonNull Category category, @NonNull Criteria criteria) {
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  public static final void injectArguments(@NonNull BrandCriteriaAnswerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    fragment.criteria = (Criteria) args.getParcelable("criteria");
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (Category) args.getParcelable("category");
  }

  /**
   * Both build methods hand over the builder's single Bundle, so every fragment built from one
   * builder gets that same Bundle instance.
   */
  @NonNull
  public BrandCriteriaAnswerFragment build() {
    BrandCriteriaAnswerFragment fragment_ = new BrandCriteriaAnswerFragment();
    fragment_.setArguments(mArguments);
    return fragment_;
  }

  @NonNull
  public static BrandCriteriaAnswerFragment newBrandCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    return new BrandCriteriaAnswerFragmentBuilder(category, criteria)
    .build();
  }

  @NonNull
  public <F extends BrandCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
