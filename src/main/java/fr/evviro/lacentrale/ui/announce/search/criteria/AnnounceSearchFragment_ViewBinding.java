/*
 * Binds AnnounceSearchFragment's tabLayout to the view with id tabs and clears it again in unbind.
 * The binding keeps the fragment until unbind, which may run only once.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fr.evviro.lacentrale.R;

/**
 * Binds the vehicle type tabs of the search fragment.
 */
public class AnnounceSearchFragment_ViewBinding implements Unbinder {
  private AnnounceSearchFragment target;

  @UiThread
  public AnnounceSearchFragment_ViewBinding(AnnounceSearchFragment target, View source) {
    this.target = target;
    // Throws when the id is missing or the view is not a TabLayout, naming the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the check above.
    this.target = null;

    target.tabLayout = null;
  }
}
