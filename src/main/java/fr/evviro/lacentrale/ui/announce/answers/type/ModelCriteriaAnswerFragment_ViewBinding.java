/*
 * Binds the fragment's fields to the views of its inflated layout by id, checking each against the
 * field's type. The error view also gets a debounced click listener that calls onRetryClick, and
 * indifferentString is read from the source view's resources. unbind nulls the view fields and
 * detaches the click listener. It can run only once per binding, because target is cleared on the
 * first call.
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

public class ModelCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private ModelCriteriaAnswerFragment target;
  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View errorView;

  @UiThread
  public ModelCriteriaAnswerFragment_ViewBinding(ModelCriteriaAnswerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'listView'", StickyListHeadersListView.class);
    target.searchViewWrapper = Utils.findRequiredViewAsType(source, R.id.search_view_wrapper, "field 'searchViewWrapper'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The error view is looked up once, used both as the errorLayout field and as the retry
    // button.
    View view = Utils.findRequiredView(source, R.id.error, "field 'errorLayout' and method 'onRetryClick'");
    target.errorLayout = Utils.castView(view, R.id.error, "field 'errorLayout'", ViewGroup.class);
    errorView = view;
    // Debounced, so rapid repeated taps do not start several retries at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loading'", ViewGroup.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.indifferentString = res.getString(R.string.indifferent);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCriteriaAnswerFragment target = this.target;
    // A second unbind throws instead of failing on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchViewWrapper = null;
    target.searchView = null;
    target.errorLayout = null;
    // indifferentString is not cleared; only the view references and the listener are released.
    target.loading = null;

    errorView.setOnClickListener(null);
    errorView = null;
  }
}
