/*
 * Finds the category tab layout in a QuotationCategoryViewPagerFragment's view and stores it in
 * the fragment's field; unbind clears it.
 */
package fr.evviro.lacentrale.ui.quotation.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fr.evviro.lacentrale.R;

/**
 * Binds the quotation category tabs.
 */
public class QuotationCategoryViewPagerFragment_ViewBinding implements Unbinder {
  private QuotationCategoryViewPagerFragment target;

  /**
   * There is no one-argument constructor, so the caller must pass the fragment's root view to
   * search.
   */
  @UiThread
  public QuotationCategoryViewPagerFragment_ViewBinding(QuotationCategoryViewPagerFragment target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.quotation_sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationCategoryViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
