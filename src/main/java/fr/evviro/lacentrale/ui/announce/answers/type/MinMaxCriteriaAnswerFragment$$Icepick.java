/*
 * Saves the fragment's criteria and category into a state Bundle and restores them from it, so
 * both survive the fragment being recreated; save writes after the superclass does, and restore
 * reads before delegating to it.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

import icepick.Injector;

public class MinMaxCriteriaAnswerFragment$$Icepick<T extends MinMaxCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so the fields keep the values they already
    // hold from the arguments.
    if (state == null) return;
    target.criteria = (Criteria) H.getParcelable(state, "criteria");
    target.category = (Category) H.getParcelable(state, "category");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
    H.putParcelable(state, "category", target.category);
  }
}
