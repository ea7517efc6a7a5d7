/*
 * Looks up each annotated view of AnnounceItemView by id, stores it in the matching field, and
 * clears those fields on unbind. The one-argument constructor uses the view itself as the search
 * root, so the child views must already be inflated, as they are when onFinishInflate binds. No
 * click handlers are wired here.
 */
package fr.evviro.lacentrale.ui.announce.listing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;

public class AnnounceItemView_ViewBinding implements Unbinder {
  private AnnounceItemView target;

  @UiThread
  public AnnounceItemView_ViewBinding(AnnounceItemView target) {
    this(target, target);
  }

  @UiThread
  public AnnounceItemView_ViewBinding(AnnounceItemView target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so a layout lacking
    // any of these twelve ids fails here rather than later in bindView.
    target.mThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.vehicle_imageview, "field 'mThumbnailImageView'", ImageView.class);
    target.mPhotoCountTextView = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCountTextView'", TextView.class);
    target.watermark360 = Utils.findRequiredViewAsType(source, R.id.watermark_360, "field 'watermark360'", ImageView.class);
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_headline, "field 'mHeadlineTextView'", TextView.class);
    target.mSubheadlineTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_subheadline, "field 'mSubheadlineTextView'", TextView.class);
    target.mDepartmentTextView = Utils.findRequiredViewAsType(source, R.id.dept, "field 'mDepartmentTextView'", TextView.class);
    target.mYearTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_year, "field 'mYearTextView'", TextView.class);
    target.mMileageTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_km, "field 'mMileageTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_price, "field 'mPriceTextView'", TextView.class);
    // Kept as a plain View because only its visibility is changed.
    target.alreadyVisitedOpacity = Utils.findRequiredView(source, R.id.already_visited, "field 'alreadyVisitedOpacity'");
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    target.goodDealBadgeView = Utils.findRequiredViewAsType(source, R.id.good_deal_badge_view, "field 'goodDealBadgeView'", GoodDealBadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceItemView target = this.target;
    // Calling unbind a second time throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a bindView call on the same row would dereference null fields, so unbind only
    // once the row is discarded.
    target.mThumbnailImageView = null;
    target.mPhotoCountTextView = null;
    target.watermark360 = null;
    target.mHeadlineTextView = null;
    target.mSubheadlineTextView = null;
    target.mDepartmentTextView = null;
    target.mYearTextView = null;
    target.mMileageTextView = null;
    target.mPriceTextView = null;
    target.alreadyVisitedOpacity = null;
    target.arrowImageView = null;
    target.goodDealBadgeView = null;
  }
}
