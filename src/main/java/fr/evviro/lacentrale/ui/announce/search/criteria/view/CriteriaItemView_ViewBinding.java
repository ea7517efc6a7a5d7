/*
 * Finds the four child views of a CriteriaItemView (title, answer, container and arrow) and
 * assigns them to the view's fields; unbind sets them back to null. Each lookup is required and
 * type-checked, so the layout must contain all four ids with matching view types.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

//@formatter:off
public final class CriteriaItemView_ViewBinding implements Unbinder {
  private CriteriaItemView target;

  @UiThread
  public CriteriaItemView_ViewBinding(CriteriaItemView target) {
    // Searches within the item view itself.
    this(target, target);
  }

  @UiThread
  public CriteriaItemView_ViewBinding(CriteriaItemView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.criteria_title, "field 'titleView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.criteria_answer1, "field 'answerView'", TextView.class);
    // Typed as ViewGroup, so any layout class works for criteria_container.
    target.criteriaContainer = Utils.findRequiredViewAsType(source, R.id.criteria_container, "field 'criteriaContainer'", ViewGroup.class);
    target.criteriaArrow = Utils.findRequiredViewAsType(source, R.id.criteria_arrow, "field 'criteriaArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CriteriaItemView target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.answerView = null;
    target.criteriaContainer = null;
    target.criteriaArrow = null;
  }
}
