/*
 * Binds the fragment's categories_list ListView and forwards item clicks to onSubCategoryClick
 * with the clicked position. The constructor finds the view, which must exist and be a ListView,
 * and keeps it so that unbind can remove the listener later. unbind may run only once.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

//@formatter:off
public class SubCategoriesListingFragment_ViewBinding implements Unbinder {
  private SubCategoriesListingFragment target;

  private View view2131296421;

  @UiThread
  public SubCategoriesListingFragment_ViewBinding(final SubCategoriesListingFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.castView(view = Utils.findRequiredView(source, R.id.categories_list, "field 'listView' and method 'onSubCategoryClick'"), R.id.categories_list, "field 'listView'", ListView.class);
    // Kept so that unbind can still remove the click listener after target.listView has been
    // cleared.
    view2131296421 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the row view and the row id are dropped.
        target.onSubCategoryClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoriesListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) view2131296421).setOnItemClickListener(null);
    view2131296421 = null;
  }
}
