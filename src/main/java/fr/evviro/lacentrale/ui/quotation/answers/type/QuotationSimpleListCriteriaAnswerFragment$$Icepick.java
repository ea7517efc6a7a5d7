/*
 * Saves the criteria and category fields of the simple list fragment into an instance-state
 * Bundle, and restores them from it.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import android.os.Bundle;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;

import icepick.Injector;

public class QuotationSimpleListCriteriaAnswerFragment$$Icepick<T extends QuotationSimpleListCriteriaAnswerFragment> extends Injector.Object<T> {
  /**
   * H prefixes each key with this class-qualified string, which keeps these entries apart from
   * others in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSimpleListCriteriaAnswerFragment$$Icepick.");
    
  @Override public void restore(T target, Bundle state) {
    // A null state, as on first creation, leaves both fields untouched.
    if (state == null) {
      return;
    }
    target.criteria = (QuotationCriteria) H.getParcelable(state, "criteria");
    target.category = (QuotationCategory) H.getParcelable(state, "category");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
    H.putParcelable(state, "category", target.category);
  }
}
