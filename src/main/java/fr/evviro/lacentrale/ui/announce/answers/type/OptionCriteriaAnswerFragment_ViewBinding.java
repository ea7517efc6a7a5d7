/*
 * Binds the fragment's search view, placeholder and no-result labels, selected-option chips and
 * option list. It also wires a debounced click on the clear view to onClearClicked. The clear view
 * is kept in a field only so unbind can detach its listener. unbind nulls every bound field on the
 * fragment and may run once.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import fr.evviro.lacentrale.R;

/**
 * Binds the option search, the selected chips and the option list, and sends the clear click to
 * onClearClicked.
 */
public final class OptionCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private OptionCriteriaAnswerFragment target;

  /**
   * Held because the clear view has no fragment field, and unbind needs it to remove the listener.
   */
  private View clearTextViewView;

  @UiThread
  public OptionCriteriaAnswerFragment_ViewBinding(final OptionCriteriaAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.searchPlaceholder = Utils.findRequiredViewAsType(source, R.id.search_placeholder, "field 'searchPlaceholder'", TextView.class);
    target.searchNoResult = Utils.findRequiredViewAsType(source, R.id.search_no_result, "field 'searchNoResult'", TextView.class);
    target.selectedOptionsWrapper = Utils.findRequiredViewAsType(source, R.id.selected_options_wrapper, "field 'selectedOptionsWrapper'", ViewGroup.class);
    target.selectedOptionsGroup = Utils.findRequiredViewAsType(source, R.id.selected_options_group, "field 'selectedOptionsGroup'", ChipGroup.class);
    target.optionsRecycler = Utils.findRequiredViewAsType(source, R.id.options_recycler_view, "field 'optionsRecycler'", RecyclerView.class);
    // Fails if R.id.clear_text_view is missing. The quoted method name is only used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.clear_text_view, "method 'onClearClicked'");
    clearTextViewView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already taken, so
    // onClearClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the click still reaches the
        // fragment.
        target.onClearClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OptionCriteriaAnswerFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.searchPlaceholder = null;
    target.searchNoResult = null;
    target.selectedOptionsWrapper = null;
    target.selectedOptionsGroup = null;
    target.optionsRecycler = null;

    // Removing the listener drops the anonymous class, and with it its hold on the fragment.
    clearTextViewView.setOnClickListener(null);
    clearTextViewView = null;
  }
}
