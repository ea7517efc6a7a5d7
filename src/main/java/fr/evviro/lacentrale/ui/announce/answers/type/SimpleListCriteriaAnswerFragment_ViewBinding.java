/*
 * Binds the answer list, the error layout and the loading view into the fragment. It routes list
 * item clicks to the fragment's onAnswerClick along with the clicked position. The list view is
 * also kept in this class, so unbind can detach the click listener after the fragment's fields are
 * nulled. unbind may run only once.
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

public class SimpleListCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private SimpleListCriteriaAnswerFragment target;

  private View answersListView;

  @UiThread
  public SimpleListCriteriaAnswerFragment_ViewBinding(final SimpleListCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.answers_list, "field 'listView' and method 'onAnswerClick'");
    target.listView = Utils.castView(view, R.id.answers_list, "field 'listView'", ListView.class);
    answersListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded. The clicked view and the row id are dropped, so the
        // fragment reads the answer from its adapter.
        target.onAnswerClick(p2);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
    target.loading = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loading'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleListCriteriaAnswerFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.loading = null;

    ((AdapterView<?>) answersListView).setOnItemClickListener(null);
    answersListView = null;
  }
}
