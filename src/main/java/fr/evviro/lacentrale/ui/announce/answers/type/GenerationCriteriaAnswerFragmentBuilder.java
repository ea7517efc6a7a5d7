/*
 * Puts the category and criteria into an argument Bundle and attaches it to a new or supplied
 * fragment. injectArguments later copies both values back onto the fragment's fields and throws
 * IllegalStateException when the bundle or either key is missing.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

public final class GenerationCriteriaAnswerFragmentBuilder {
  /**
   * Each build call attaches this same Bundle instance, so fragments built from one builder share
   * their arguments object.
   */
  private final Bundle mArguments = new Bundle();

  public GenerationCriteriaAnswerFragmentBuilder(@NonNull Category category,
      @NonNull Criteria criteria) {
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static GenerationCriteriaAnswerFragment newGenerationCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    return new GenerationCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  public static final void injectArguments(@NonNull GenerationCriteriaAnswerFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. "
          + "Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the key's presence is checked, so a key stored with a null value still passes and
    // yields a null field.
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    target.criteria = (Criteria) args.getParcelable("criteria");
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    target.category = (Category) args.getParcelable("category");
  }

  @NonNull
  public GenerationCriteriaAnswerFragment build() {
    GenerationCriteriaAnswerFragment fragment = new GenerationCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends GenerationCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
