/*
 * Builds QuotationCriteriaListingFragment instances with the required category stored under the
 * "category" argument key. injectArguments reads that key back into the fragment's field.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;

public final class QuotationCriteriaListingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public QuotationCriteriaListingFragmentBuilder(@NonNull QuotationCategory category) {
    mArguments.putParcelable("category", category);
  }

  @NonNull
  public static QuotationCriteriaListingFragment newQuotationCriteriaListingFragment(@NonNull QuotationCategory category) {
    return new QuotationCriteriaListingFragmentBuilder(category).build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or the "category" key is
   * missing. A key that is present with a null value assigns null.
   */
  public static final void injectArguments(@NonNull QuotationCriteriaListingFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("category")) {
      throw new IllegalStateException("required argument category is not set");
    }
    fragment.category = (QuotationCategory) args.getParcelable("category");
  }

  @NonNull
  public QuotationCriteriaListingFragment build() {
    QuotationCriteriaListingFragment fragment = new QuotationCriteriaListingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to a fragment instance the caller created, such as a subclass, and
   * returns it typed as that subclass.
   */
  @NonNull
  public <F extends QuotationCriteriaListingFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
