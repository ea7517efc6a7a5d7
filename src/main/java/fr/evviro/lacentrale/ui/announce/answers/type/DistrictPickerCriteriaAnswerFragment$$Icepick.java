/*
 * Saves the fragment's criteria and category into a state Bundle and reads them back, so both
 * survive recreation of the fragment. save runs the parent injector first and then writes both
 * values; restore reads them and then defers to the parent.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

import icepick.Injector;

public class DistrictPickerCriteriaAnswerFragment$$Icepick<T extends fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment> extends icepick.Injector.Object<T> {
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the fields keep their current values, such as those set from the
    // fragment arguments.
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
