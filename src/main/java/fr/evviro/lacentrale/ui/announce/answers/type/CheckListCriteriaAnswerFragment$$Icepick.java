/*
 * Writes a CheckListCriteriaAnswerFragment's criteria and category into a Bundle and reads them
 * back, so both values survive when the fragment is recreated.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

import icepick.Injector;

public class CheckListCriteriaAnswerFragment$$Icepick<T extends CheckListCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep the values they already hold.
    if (state == null) return;
    target.criteria = (Criteria) H.getParcelable(state, "criteria");
    target.category = (Category) H.getParcelable(state, "category");
    // The parent restores after these fields, and save calls the parent first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
    H.putParcelable(state, "category", target.category);
  }
}
