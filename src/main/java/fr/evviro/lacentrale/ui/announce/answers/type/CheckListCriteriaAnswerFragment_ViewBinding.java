/*
 * Binds the list, error layout and loading views of a CheckListCriteriaAnswerFragment's layout to
 * its fields, and forwards list item clicks to onAnswerClick. unbind clears those fields and the
 * item-click listener, and a second call throws.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class CheckListCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private CheckListCriteriaAnswerFragment target;

  private View view2131296388;

  @UiThread
  public CheckListCriteriaAnswerFragment_ViewBinding(final CheckListCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // The list is looked up as a plain view first, so the same reference serves both the field and
    // the item-click listener.
    view = Utils.findRequiredView(source, R.id.answers_list, "field 'listView' and method 'onAnswerClick'");
    target.listView = Utils.castView(view, R.id.answers_list, "field 'listView'", ListView.class);
    view2131296388 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on. In multiple choice mode the ListView updates the
        // row's check before this listener runs, so onAnswerClick sees the new state.
        target.onAnswerClick(p2);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.loading = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loading'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListCriteriaAnswerFragment target = this.target;
    // target is set to null first, so a repeated unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.loading = null;

    ((AdapterView<?>) view2131296388).setOnItemClickListener(null);
    view2131296388 = null;
  }
}
