/*
 * Saves and restores the fragment's selectableModels list and its allModel "Indifferent"
 * placeholder in a Bundle, under keys built from the helper's prefix string. restore does nothing
 * when the bundle is null, so a fresh fragment keeps its fields. Both methods call the parent
 * injector: save calls it before writing, restore after reading.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.brand.Model;

import icepick.Injector;

public class ModelCriteriaAnswerFragment$$Icepick<T extends ModelCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.selectableModels = H.getParcelableArrayList(state, "selectableModels");
    target.allModel = H.getParcelable(state, "allModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "selectableModels", target.selectableModels);
    H.putParcelable(state, "allModel", target.allModel);
  }
}
