/*
 * Connects a QuotationCriteriaListingFragment's view fields and click handlers to the views of an
 * inflated layout, and later undoes that. The constructor looks up the criteria list, the search
 * button and its label as required views. It wires list taps to onCriteriaClick with the tapped
 * position, wires search taps to onSearchClick, and treats the reset button as optional. unbind
 * must be called at most once; it clears the fragment's fields and removes the listeners kept in
 * the three view fields.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationCriteriaListingFragment_ViewBinding implements Unbinder {
  private QuotationCriteriaListingFragment target;

  private View view7f0900dd;

  private View view7f090296;

  private View view7f09027d;

  @UiThread
  public QuotationCriteriaListingFragment_ViewBinding(final QuotationCriteriaListingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so every layout bound here must
    // contain the list.
    view = Utils.findRequiredView(source, R.id.criteria_list, "field 'listView' and method 'onCriteriaClick'");
    target.listView = Utils.castView(view, R.id.criteria_list, "field 'listView'", ListView.class);
    view7f0900dd = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onCriteriaClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onSearchClick'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", LinearLayout.class);
    view7f090296 = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
    target.searchButtonText = Utils.findRequiredViewAsType(source, R.id.search_button_text, "field 'searchButtonText'", TextView.class);
    // Plain findViewById is used so that layouts without a reset button still bind; in that case
    // resetButton is null and no listener is set.
    view = source.findViewById(R.id.reset_button);
    target.resetButton = Utils.castView(view, R.id.reset_button, "field 'resetButton'", TextView.class);
    if (view != null) {
      view7f09027d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onResetClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationCriteriaListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchButton = null;
    target.searchButtonText = null;
    target.resetButton = null;

    ((AdapterView<?>) view7f0900dd).setOnItemClickListener(null);
    view7f0900dd = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    if (view7f09027d != null) {
      view7f09027d.setOnClickListener(null);
      view7f09027d = null;
    }
  }
}
