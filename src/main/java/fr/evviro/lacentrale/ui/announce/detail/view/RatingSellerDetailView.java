/*
 * Fills in a professional seller's rating: stars in a RatingBar, a score out of 10 and a count of
 * reviews. When the rating content is tapped, it reports the rating, stars and count to the
 * tracking helper and then starts an ACTION_VIEW activity for the rating's url. The views are
 * bound in onFinishInflate, so bindView must run only after inflation.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.ProRating;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;

public class RatingSellerDetailView extends RelativeLayout {
  @BindView(R.id.rateResult) TextView rateResultTextView;
  /**
   * ratingContent is looked up as another RatingSellerDetailView, and it is the view that receives
   * the click listener.
   */
  @BindView(R.id.ratingContent) RatingSellerDetailView ratingSellerDetailView;
  @BindView(R.id.ratingComment) TextView ratingCommentTextView;
  @BindView(R.id.ratingStars) RatingBar ratingBar;

  public RatingSellerDetailView(Context context) {
    super(context);
  }

  public RatingSellerDetailView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RatingSellerDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void bindView(VehicleAnnounceDetail el) {
    final ProRating proRating = el.getProRating();
    // The listener captures this call's proRating, so each bindView replaces the listener with one
    // for the newer rating. The numbers are turned into text by concatenating them with "".
    this.ratingSellerDetailView.setOnClickListener(view -> {
      LaCentraleApplication.GRAPH.getTrackingHelper().
          trackRatingPro(proRating.getRating() + "", proRating.getStars() + "", proRating.getCount() + "");
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(proRating.getUrl()));
      getContext().startActivity(intent);
    });

    // el must carry a ProRating, because its getters are called without a null check.
    ratingBar.setRating(proRating.getStars());
    rateResultTextView.setText(proRating.getRating() + "/10");
    ratingCommentTextView.setText(proRating.getCount() + " avis");
  }
}
