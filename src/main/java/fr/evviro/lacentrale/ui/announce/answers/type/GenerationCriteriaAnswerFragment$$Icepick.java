/*
 * Copies the fragment's list of selectable generations and its "indifferent" placeholder
 * generation into a Bundle on save, and reads them back on restore, with keys built from a shared
 * helper prefix. Save calls the superclass first, and restore calls it last.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.brand.Generation;

import icepick.Injector;

public class GenerationCriteriaAnswerFragment$$Icepick<T extends GenerationCriteriaAnswerFragment>
    extends Injector.Object<T> {
  private static final Injector.Helper H =
      new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragment$$Icepick.");

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so both fields keep their current values and the
    // superclass restore is skipped.
    if (state == null) {
      return;
    }
    target.selectableGenerations = H.getParcelableArrayList(state, "selectableGenerations");
    target.allGeneration = (Generation) H.getParcelable(state, "allGeneration");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "selectableGenerations", target.selectableGenerations);
    H.putParcelable(state, "allGeneration", target.allGeneration);
  }
}
