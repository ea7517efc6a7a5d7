/*
 * Fills the injected members of QuotationCriteriaAnswerActivity by handing its PinPointHelper
 * provider to BaseActivity_MembersInjector; the activity class adds no injected fields of its own.
 */
package fr.evviro.lacentrale.ui.quotation.answers;

import dagger.MembersInjector;

import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class QuotationCriteriaAnswerActivity_MembersInjector
    implements MembersInjector<QuotationCriteriaAnswerActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  public QuotationCriteriaAnswerActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
  }

  public static MembersInjector<QuotationCriteriaAnswerActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider) {
    return new QuotationCriteriaAnswerActivity_MembersInjector(pinPointHelperProvider);
  }

  @Override
  public void injectMembers(QuotationCriteriaAnswerActivity instance) {
    // A null target fails with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider itself is passed, not a value from get(); resolving it is left to the
    // BaseActivity injector.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
  }
}
