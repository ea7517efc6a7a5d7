/*
 * Creates QuotationSimpleListCriteriaAnswerFragment instances with category and criterion
 * arguments, and copies those arguments back into the fragment's fields through injectArguments.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;

public final class QuotationSimpleListCriteriaAnswerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public QuotationSimpleListCriteriaAnswerFragmentBuilder(@NonNull QuotationCategory category,
      @NonNull QuotationCriteria criteria) {
    // These keys must match the ones read in injectArguments; renaming only one side makes
    // injectArguments throw.
    mArguments.putParcelable("category", category);
    mArguments.putParcelable("criteria", criteria);
  }

  @NonNull
  public static QuotationSimpleListCriteriaAnswerFragment newQuotationSimpleListCriteriaAnswerFragment(
      @NonNull QuotationCategory category, @NonNull QuotationCriteria criteria) {
    // Shorthand for a one-off builder followed by build().
    return new QuotationSimpleListCriteriaAnswerFragmentBuilder(category, criteria).build();
  }

  public static final void injectArguments(@NonNull QuotationSimpleListCriteriaAnswerFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("criteria")) {
      throw new IllegalStateException("required argument criteria is not set");
    }
    // criteria is assigned before category is checked, so a Bundle missing only category still
    // sets criteria before IllegalStateException is thrown.
    f.criteria = args.getParcelable("criteria");
    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    f.category = args.getParcelable("category");
  }

  @NonNull
  public QuotationSimpleListCriteriaAnswerFragment build() {
    QuotationSimpleListCriteriaAnswerFragment fragment = new QuotationSimpleListCriteriaAnswerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends QuotationSimpleListCriteriaAnswerFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
