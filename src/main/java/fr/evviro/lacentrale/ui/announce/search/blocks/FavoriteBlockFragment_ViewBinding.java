/*
 * Binds the view fields of a FavoriteBlockFragment by looking up each id in a source view, and
 * later clears them. The constructor needs an inflated view that holds every id. Unbind then nulls
 * the same eight fields and can succeed only once per binding object.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.common.R;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;

public final class FavoriteBlockFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private FavoriteBlockFragment target;

  @UiThread
  public FavoriteBlockFragment_ViewBinding(FavoriteBlockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, and names the field in the message. A layout that lacks any of these views
    // therefore fails at bind time rather than on first use.
    target.emptyView = Utils.findRequiredViewAsType(source, 2131296538, "field 'emptyView'", ViewGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.image = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.favorite_image, "field 'image'", ImageView.class);
    target.headline = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.favorite_headline, "field 'headline'", TextView.class);
    target.yearMileage = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.favorite_year_mileage, "field 'yearMileage'", TextView.class);
    target.arrowPrice = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.arrowImageView, "field 'arrowPrice'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.favorite_price, "field 'price'", TextView.class);
    target.goodDealBadgeView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.good_deal_badge_view, "field 'goodDealBadgeView'", GoodDealBadgeView.class);
  }

  @Override
  public void unbind() {
    FavoriteBlockFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call sees the cleared state.
    this.target = null;

    target.emptyView = null;
    target.content = null;
    target.image = null;
    target.headline = null;
    target.yearMileage = null;
    target.arrowPrice = null;
    target.price = null;
    target.goodDealBadgeView = null;
  }
}
