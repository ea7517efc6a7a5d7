/*
 * Fills the seller section of an announce detail. A header names a professional or private seller,
 * followed by either a tappable pro name with logo and optional rating, or a plain name label.
 * Actions on the pro name go through the AnnounceDetailContract given to setCallback, which must
 * be set before a pro announce is bound.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.LabelView;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.ProNameView;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

public class AnnounceDetailSellerView extends LinearLayout implements BaseItemView<VehicleAnnounceDetail> {

  /**
   * Bound by ButterKnife in onFinishInflate, so usable only once the view has been inflated from
   * XML.
   */
  @BindView(R.id.header_text)
  TextView headerTextView;
  @BindView(R.id.seller_container)
  LinearLayout container;
  @BindView(R.id.sellerRatingView)
  RatingSellerDetailView ratingSellerDetailView;

  private AnnounceDetailContract callback;

  public AnnounceDetailSellerView(Context context) {
    super(context);
  }

  public AnnounceDetailSellerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnnounceDetailSellerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * The pro flag picks both the header string and which branch adds rows to container.
   */
  @Override public void bindView(VehicleAnnounceDetail vehicleAnnounceDetail) {
    headerTextView
        .setText(getContext().getString(vehicleAnnounceDetail.isPro() ? R.string.detail_tab_seller_pro
            : R.string.detail_tab_seller_part));

    if (vehicleAnnounceDetail.isPro()) {
      ProNameView proNameView = ProNameView.create(getContext(), vehicleAnnounceDetail.getName(), vehicleAnnounceDetail.getShowcaseLogo(), container);
      // The callback hears showShowCase as soon as the pro row is built, and gets displayShowcase
      // on every tap of that row.
      callback.showShowCase(vehicleAnnounceDetail);
      proNameView.setOnClickListener(v -> callback.displayShowcase(vehicleAnnounceDetail));

      // The rating view is filled and made visible only when the pro has a rating; otherwise it
      // keeps the visibility the layout gives it.
      if (vehicleAnnounceDetail.getProRating() != null) {
        ratingSellerDetailView.bindView(vehicleAnnounceDetail);
        ratingSellerDetailView.setVisibility(VISIBLE);
      }
    } else if (!TextUtils.isEmpty(vehicleAnnounceDetail.getName())) {
      LabelView.create(getContext(), R.string.announce_name, vehicleAnnounceDetail.getName(), container);
    }
  }

  public void setCallback(AnnounceDetailContract callback) {
    this.callback = callback;
  }

  public AnnounceDetailContract getCallback() {
    return callback;
  }
}
