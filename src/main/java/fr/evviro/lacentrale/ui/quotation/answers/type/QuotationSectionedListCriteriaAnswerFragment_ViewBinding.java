/*
 * Binds the list, loading, error and search views of the sectioned list fragment from a given root
 * view. unbind nulls all five so the fragment drops its view references.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class QuotationSectionedListCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private QuotationSectionedListCriteriaAnswerFragment target;

  @UiThread
  public QuotationSectionedListCriteriaAnswerFragment_ViewBinding(
      QuotationSectionedListCriteriaAnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has another view type, so the layout
    // must contain all five views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'listView'", StickyListHeadersListView.class);
    // The loading id comes from the fr.evviro.common resource class, not this module's R.
    target.loadingLayout = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorLayout'", RelativeLayout.class);
    target.searchViewWrapper = Utils.findRequiredViewAsType(source, R.id.search_view_wrapper, "field 'searchViewWrapper'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    QuotationSectionedListCriteriaAnswerFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.searchViewWrapper = null;
    target.searchView = null;
  }
}
