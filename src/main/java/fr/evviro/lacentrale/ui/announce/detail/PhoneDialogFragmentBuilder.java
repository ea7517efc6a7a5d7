/*
 * Puts the seller's phone numbers into a Bundle for the phone dialog and reads them back into its
 * numbers field. The dialog's onCreate calls injectArguments, so a dialog built any other way
 * throws there.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The key "numbers" must match the one read in injectArguments.
 */
public final class PhoneDialogFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PhoneDialogFragmentBuilder(@NonNull ArrayList<String> numbers) {
    // An empty list is stored as is, and the dialog then shows its no-number message.
    mArguments.putStringArrayList("numbers", numbers);
  }

  @NonNull
  public static PhoneDialogFragment newPhoneDialogFragment(@NonNull ArrayList<String> numbers) {
    return new PhoneDialogFragmentBuilder(numbers).build();
  }

  /**
   * Throws IllegalStateException when the arguments are missing or lack the numbers key.
   */
  public static final void injectArguments(@NonNull PhoneDialogFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("numbers")) {
      throw new IllegalStateException("required argument numbers is not set");
    }
    // A key stored with a null list passes containsKey and leaves numbers null, which
    // onCreateDialog handles like an empty list.
    fragment.numbers = args.getStringArrayList("numbers");
  }

  @NonNull
  public PhoneDialogFragment build() {
    PhoneDialogFragment fragment = new PhoneDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends PhoneDialogFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
