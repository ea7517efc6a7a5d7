/*
 * Binds a CategoryItemView's title TextView and clears it again on unbind. The one-argument
 * constructor looks the view up inside the item itself.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

//@formatter:off
public class CategoryItemView_ViewBinding implements Unbinder {
  private CategoryItemView target;

  @UiThread
  public CategoryItemView_ViewBinding(CategoryItemView target) {
    this(target, target);
  }

  @UiThread
  public CategoryItemView_ViewBinding(CategoryItemView target, View source) {
    this.target = target;

    // Throws if categorie_title is missing or is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.categorie_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryItemView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
