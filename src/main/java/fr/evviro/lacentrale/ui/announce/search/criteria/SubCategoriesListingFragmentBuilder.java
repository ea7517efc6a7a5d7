/*
 * Creates SubCategoriesListingFragment instances with typeCategory stored in their arguments
 * Bundle, and copies that value back into the field. The constructor fills the Bundle, and build()
 * attaches it to a new fragment or to one passed in. injectArguments reads the value back and
 * fails when the Bundle or the key is missing.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.TypeCategory;

public final class SubCategoriesListingFragmentBuilder {

  private final Bundle mArguments;

  public SubCategoriesListingFragmentBuilder(@NonNull TypeCategory typeCategory) {
    mArguments = new Bundle();
    mArguments.putParcelable("typeCategory", typeCategory);
  }

  public static final void injectArguments(@NonNull SubCategoriesListingFragment fragment) {
    Bundle args = fragment.getArguments();
    // This throws when the fragment was created without setArguments, for example with its plain
    // constructor instead of build().
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("typeCategory")) {
      throw new IllegalStateException("required argument typeCategory is not set");
    }
    fragment.typeCategory = (fr.evviro.common.core.criteria.TypeCategory) args.getParcelable("typeCategory");
  }

  @NonNull
  public static SubCategoriesListingFragment newSubCategoriesListingFragment(@NonNull TypeCategory typeCategory) {
    return new SubCategoriesListingFragmentBuilder(typeCategory).build();
  }

  @NonNull
  public SubCategoriesListingFragment build() {
    SubCategoriesListingFragment fragment = new SubCategoriesListingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends SubCategoriesListingFragment> F build(@NonNull F fragment) {
    // Lets a subclass instance take the same arguments, and returns it with its own type.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
