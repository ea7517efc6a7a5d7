/*
 * Saves and restores the fragment's criteria and category in a Bundle as parcelables, under keys
 * prefixed with this class's name. restore returns at once for a null bundle. Both methods chain
 * to the parent injector, so state held by parent classes is handled as well.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

import icepick.Injector;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SimpleListCriteriaAnswerFragment$$Icepick<T extends SimpleListCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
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
