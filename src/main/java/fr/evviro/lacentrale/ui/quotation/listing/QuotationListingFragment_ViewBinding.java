/*
 * Connects QuotationListingFragment's list, loading and no-result views to views found in an
 * inflated layout, and routes list row clicks to onVersionClick with the clicked position. unbind
 * reverses this by clearing the fields and removing the click listener, and it may run only once.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationListingFragment_ViewBinding implements Unbinder {
  private QuotationListingFragment target;

  private View quotationListClickView;

  @UiThread
  public QuotationListingFragment_ViewBinding(final QuotationListingFragment target, View source) {
    this.target = target;

    View view;
    // The list view is looked up once and serves both as the field and as the click source; its
    // handle is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.quotation_list, "field 'listView' and method 'onVersionClick'");
    target.listView = Utils.castView(view, R.id.quotation_list, "field 'listView'", ListView.class);
    quotationListClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the clicked view and row id are dropped.
        target.onVersionClick(p2);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'emptyView'", RelativeLayout.class);
    target.noResultView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noResultView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.noResultView = null;

    ((AdapterView<?>) quotationListClickView).setOnItemClickListener(null);
    quotationListClickView = null;
  }
}
