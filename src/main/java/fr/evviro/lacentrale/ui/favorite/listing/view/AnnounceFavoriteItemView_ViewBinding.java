/*
 * Assigns each child view of AnnounceFavoriteItemView to its field by id, searching under a source
 * view, and nulls those fields on unbind. Every lookup is required, so a layout missing any of
 * these ids, or holding a view of the wrong type, fails during binding rather than later in
 * bindView. The constructor must run before bindView, since bindView writes to these fields
 * without checks.
 */
package fr.evviro.lacentrale.ui.favorite.listing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.listing.view.AnnounceItemView;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;

public class AnnounceFavoriteItemView_ViewBinding implements Unbinder {
  private AnnounceFavoriteItemView target;

  @UiThread
  public AnnounceFavoriteItemView_ViewBinding(AnnounceFavoriteItemView target) {
    // Uses the row itself as the search root, so ids are looked up among its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public AnnounceFavoriteItemView_ViewBinding(AnnounceFavoriteItemView target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field name when the id is absent, which names the
    // broken field in the error.
    target.mThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.vehicle_imageview, "field 'mThumbnailImageView'", ImageView.class);
    target.watermark360View = Utils.findRequiredView(source, R.id.watermark_360, "field 'watermark360View'");
    target.mPhotoCountTextView = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCountTextView'", TextView.class);
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_headline, "field 'mHeadlineTextView'", TextView.class);
    target.mSubheadlineTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_subheadline, "field 'mSubheadlineTextView'", TextView.class);
    target.mDepartmentTextView = Utils.findRequiredViewAsType(source, R.id.dept, "field 'mDepartmentTextView'", TextView.class);
    target.mYearTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_year, "field 'mYearTextView'", TextView.class);
    target.mMileageTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_km, "field 'mMileageTextView'", TextView.class);
    target.mPriceArrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'mPriceArrowImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_price, "field 'mPriceTextView'", TextView.class);
    target.alreadyVisitedOpacity = Utils.findRequiredView(source, R.id.already_visited, "field 'alreadyVisitedOpacity'");
    // The row's clickable container; bindView attaches the tap and long-press listeners to it.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_announce, "field 'item'", AnnounceItemView.class);
    target.goodDealBadgeView = Utils.findRequiredViewAsType(source, R.id.good_deal_badge_view, "field 'goodDealBadgeView'", GoodDealBadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceFavoriteItemView target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the view once unbind has
    // started.
    this.target = null;

    target.mThumbnailImageView = null;
    target.watermark360View = null;
    target.mPhotoCountTextView = null;
    target.mHeadlineTextView = null;
    target.mSubheadlineTextView = null;
    target.mDepartmentTextView = null;
    target.mYearTextView = null;
    target.mMileageTextView = null;
    target.mPriceArrowImageView = null;
    target.mPriceTextView = null;
    target.alreadyVisitedOpacity = null;
    target.item = null;
    target.goodDealBadgeView = null;
  }
}
