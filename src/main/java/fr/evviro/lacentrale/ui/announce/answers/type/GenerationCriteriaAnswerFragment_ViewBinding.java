/*
 * Looks up the fragment's views in the inflated layout, assigns them to its fields, resolves the
 * "indifferent" string, and wires a click on the error layout to onRetryClick. unbind nulls the
 * view fields and detaches that click listener, and it can run only once per binding.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GenerationCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private GenerationCriteriaAnswerFragment target;

  /**
   * Holds the error layout so that unbind can remove the click listener set on it.
   */
  private View view2131296544;

  @UiThread
  public GenerationCriteriaAnswerFragment_ViewBinding(final GenerationCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'listView'", StickyListHeadersListView.class);
    target.searchViewWrapper = Utils.findRequiredViewAsType(source, R.id.search_view_wrapper, "field 'searchViewWrapper'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The error layout is both a field and a click target. A missing view fails here and not later
    // inside the fragment.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onRetryClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    view2131296544 = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap starts only one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loading'", ViewGroup.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once at bind time and is not cleared by unbind.
    target.indifferentString = res.getString(R.string.indifferent);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerationCriteriaAnswerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchViewWrapper = null;
    target.searchView = null;
    target.errorLayout = null;
    target.loading = null;

    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
