/*
 * Creates the fragment with category and criteria in its argument Bundle and reads them back out.
 * The constructor stores both under "category" and "criteria", build attaches that Bundle to a new
 * or given fragment, and injectArguments copies the values into the fragment's fields, throwing
 * IllegalStateException when the arguments or either key is missing.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

public final class DistrictPickerCriteriaAnswerFragmentBuilder {
  /**
   * The same Bundle instance is handed to every fragment built from one builder.
   */
  private final Bundle mArguments = new Bundle();

  public DistrictPickerCriteriaAnswerFragmentBuilder(@NonNull Category category,
      @NonNull Criteria criteria) {
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static DistrictPickerCriteriaAnswerFragment newDistrictPickerCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    return new DistrictPickerCriteriaAnswerFragmentBuilder(category, criteria)
    .build();
  }

  public static final void injectArguments(@NonNull DistrictPickerCriteriaAnswerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Criteria is checked first, so when both keys are missing the error names criteria.
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    fragment.criteria = (Criteria) args.getParcelable("criteria");
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (Category) args.getParcelable("category");
  }

  @NonNull
  public DistrictPickerCriteriaAnswerFragment build() {
    DistrictPickerCriteriaAnswerFragment fragment = new DistrictPickerCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends DistrictPickerCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
