/*
 * Saves and restores the fragment's category and criteria in a Bundle, under keys built from the
 * helper's prefix string. restore returns at once when the bundle is null, then calls the parent
 * injector after reading. save calls the parent injector first and then writes both values.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

import icepick.Injector;

public class NumericCriteriaAnswerFragment$$Icepick<T extends NumericCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.criteria = H.getParcelable(state, "criteria");
    target.category = H.getParcelable(state, "category");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
    H.putParcelable(state, "category", target.category);
  }
}
