/*
 * Packs a category and a criterion into a Bundle as a numeric answer fragment's arguments, and
 * reads them back into the fragment's fields. A builder fills its Bundle once in the constructor.
 * Either build method attaches it to a fragment. injectArguments checks both keys before copying
 * their values into the fragment.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

/**
 * The keys "category" and "criteria" must match the ones read in injectArguments.
 */
public final class NumericCriteriaAnswerFragmentBuilder {
  /**
   * Both build methods pass this same Bundle instance to setArguments.
   */
  private final Bundle mArguments = new Bundle();

  public NumericCriteriaAnswerFragmentBuilder(@NonNull Category category,
      @NonNull Criteria criteria) {
    // A null category or criterion is stored as a null value under its key, so containsKey in
    // injectArguments still passes and the field gets null.
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static NumericCriteriaAnswerFragment newNumericCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    // Each call makes a new builder and so a new Bundle.
    return new NumericCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  /**
   * Throws IllegalStateException when the arguments are missing or lack either key. category is
   * checked first.
   */
  public static final void injectArguments(@NonNull NumericCriteriaAnswerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    // category is assigned before criteria is checked, so a Bundle lacking only criteria leaves
    // category set when the exception is thrown.
    fragment.category = (Category) args.getParcelable("category");
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    fragment.criteria = (Criteria) args.getParcelable("criteria");
  }

  @NonNull
  public NumericCriteriaAnswerFragment build() {
    NumericCriteriaAnswerFragment fragment = new NumericCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments while the generic return keeps its type.
   */
  @NonNull
  public <F extends NumericCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
