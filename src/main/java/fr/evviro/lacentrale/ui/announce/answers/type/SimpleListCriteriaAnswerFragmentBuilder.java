/*
 * Creates the fragment with its two required arguments packed into a Bundle, and later reads them
 * back into the fragment's fields. The constructor stores category and criteria as parcelables
 * under their field names. build either creates a new fragment or attaches the Bundle to a given
 * subclass instance. injectArguments is the reverse step and expects setArguments to have been
 * called with both keys.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

public final class SimpleListCriteriaAnswerFragmentBuilder {
  private final Bundle mArguments;

  public SimpleListCriteriaAnswerFragmentBuilder(@NonNull Category category, @NonNull Criteria criteria) {
    mArguments = new Bundle();
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static SimpleListCriteriaAnswerFragment newSimpleListCriteriaAnswerFragment(@NonNull Category category, @NonNull Criteria criteria) {
    return new SimpleListCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  @NonNull
  public SimpleListCriteriaAnswerFragment build() {
    SimpleListCriteriaAnswerFragment fragment = new SimpleListCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends SimpleListCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull SimpleListCriteriaAnswerFragment fragment) {
    // A missing Bundle throws IllegalStateException, and so does each missing key, with criteria
    // checked before category. A fragment set up without this builder therefore fails on the first
    // read instead of running with null fields.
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
}
