/*
 * Looks up the four views of a RecentSearchBlockFragment in a source view and reads one string
 * resource into it at construction, then clears the view fields on unbind. Unbind can run only
 * once per binding object.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.common.R;

public class RecentSearchBlockFragment_ViewBinding implements Unbinder {
  private RecentSearchBlockFragment target;

  @UiThread
  public RecentSearchBlockFragment_ViewBinding(RecentSearchBlockFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, 2131296538, "field 'emptyView'", ViewGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.date = Utils.findRequiredViewAsType(source, 2131296622, "field 'date'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, 2131296623, "field 'details'", TextView.class);
    // Read from the source view's context resources rather than looked up as a view; unbind leaves
    // this field as it is.
    target.multipleSelection = source.getContext().getResources().getString(fr.evviro.lacentrale.R.string.multiple_selection);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchBlockFragment target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.content = null;
    target.date = null;
    target.details = null;
  }
}
