/*
 * Binds the fragment's view fields from an inflated layout and wires the search button to
 * onSearchButton; unbind undoes all of it. The constructor throws if a required view is missing or
 * has the wrong type, while the reset container may be absent and is then left null. unbind works
 * once, and a second call throws IllegalStateException.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CriteriaListingFragment_ViewBinding implements Unbinder {
  private CriteriaListingFragment target;

  private View searchButtonView;

  @UiThread
  public CriteriaListingFragment_ViewBinding(final CriteriaListingFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.criteria_list, "field 'listView'", StickyListHeadersListView.class);
    target.searchButtonText = Utils.findRequiredViewAsType(source, R.id.search_button_text, "field 'searchButtonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onSearchButton'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", LinearLayout.class);
    searchButtonView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap starts
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButton();
      }
    });
    target.resetButton = Utils.findOptionalViewAsType(source, R.id.reset_button_container, "field 'resetButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchButtonText = null;
    target.searchButton = null;
    target.resetButton = null;

    // Keeping the button reference lets its listener be removed, so the button stops calling the
    // fragment after unbind.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
