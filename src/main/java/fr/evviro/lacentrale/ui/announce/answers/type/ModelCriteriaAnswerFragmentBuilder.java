package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

/**
 * Builds the fragment's arguments. Both category and criteria are required, and injectArguments
 * fails if either key is absent.
 */
public final class ModelCriteriaAnswerFragmentBuilder {
  /**
   * The same Bundle instance is handed to every fragment built by one builder.
   */
  private final Bundle mArguments = new Bundle();

  /**
   * Create the builder for fragment {@link fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment}.
   */
  public ModelCriteriaAnswerFragmentBuilder(
      @NonNull Category category, @NonNull Criteria criteria) {
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  /**
   * Create a new instance of the fragment {@link fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment} initialized
   * with the arguments set in the builder.
   */
  @NonNull public static ModelCriteriaAnswerFragment newModelCriteriaAnswerFragment(
      @NonNull Category category, @NonNull Criteria criteria) {
    return new ModelCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  /**
   * Inject the supplied {@code fragment} with the current arguments.
   */
  public static final void injectArguments(@NonNull ModelCriteriaAnswerFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without arguments, before any field is read.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // Each required key is checked before it is read, so a missing one fails with its own message
    // instead of leaving the field null.
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    fragment.criteria = (fr.evviro.common.core.criteria.Criteria) args.getParcelable("criteria");

    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (fr.evviro.common.core.criteria.Category) args.getParcelable("category");

  }

  /**
   * Create a new instance of the fragment {@link fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment} with the
   * arguments set. Note: prefer using {@link #newModelCriteriaAnswerFragment} method to enforce
   * providing mandatory arguments.
   */
  @NonNull public ModelCriteriaAnswerFragment build() {
    ModelCriteriaAnswerFragment fragment = new ModelCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

    /**
     * Set the created arguments on the supplied fragment
     * {@link fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment} and return it.
     */
    @NonNull
    public <F extends ModelCriteriaAnswerFragment> F build(@NonNull F fragment) {
      // Lets a subclass instance receive the same arguments; the given fragment is returned
      // unchanged otherwise.
      fragment.setArguments(mArguments);
      return fragment;
    }
}
