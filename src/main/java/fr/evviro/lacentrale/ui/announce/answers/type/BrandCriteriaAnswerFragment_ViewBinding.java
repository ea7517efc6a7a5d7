/*
 * Binds views from a BrandCriteriaAnswerFragment's layout to its fields, sends clicks on the error
 * layout to onRetryClick, and reads one string resource. Binding happens in the constructor, which
 * is marked for the UI thread. unbind then clears the view fields and removes the click listener,
 * and it works only once per binding.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.content.Context;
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

public class BrandCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private BrandCriteriaAnswerFragment target;

  /**
   * Keeps the error layout so unbind can still remove its click listener after the fragment's
   * field has been cleared.
   */
  private View view2131296544;

  @UiThread
  public BrandCriteriaAnswerFragment_ViewBinding(final BrandCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, when the id is missing from source or the
    // view has another type, so a broken layout fails here instead of leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'listView'", StickyListHeadersListView.class);
    target.searchViewWrapper = Utils.findRequiredViewAsType(source, R.id.search_view_wrapper, "field 'searchViewWrapper'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The error layout is looked up once and serves both the field and the retry listener, which
    // is why the description names both uses.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onRetryClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    view2131296544 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on the error layout
    // calls onRetryClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    // The loading id comes from the common module's R class, so the layout must contain a view
    // carrying that shared id.
    target.loading = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loading'", ViewGroup.class);
    Context context = source.getContext();
    // indifferentString is a resource string, not a view, so unbind leaves it set.
    target.indifferentString = context.getResources().getString(R.string.indifferent);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandCriteriaAnswerFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchViewWrapper = null;
    target.searchView = null;
    target.errorLayout = null;
    target.loading = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
