/*
 * Renders one vehicle search result as a list row. Once inflation finishes, the child views are
 * bound, and bindView then fills the headline, year, price, mileage, location, photo count and
 * thumbnail from the summary. Its branches for the arrow, mileage, location and photo count set
 * both visibility and content, so a reused row keeps no earlier values there. The price colour and
 * the arrow follow a limit date parsed as UTC, and the placeholder image follows the category
 * label.
 */
package fr.evviro.lacentrale.ui.announce.listing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.utils.StringUtils;
import fr.evviro.common.utils.ViewUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;
import fr.evviro.lacentrale.utils.GlideApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class AnnounceItemView extends ConstraintLayout implements BaseItemView<VehicleSearchSummary> {

    /**
     * Shared by all rows; the pattern matches only whole-second strings ending in a literal Z, and
     * anything else fails to parse.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    static {
        // The literal Z marks a UTC time.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @BindView(R.id.vehicle_imageview)
    ImageView mThumbnailImageView;

    @BindView(R.id.photo_count)
    TextView mPhotoCountTextView;

    @BindView(R.id.watermark_360)
    ImageView watermark360;

    @BindView(R.id.vehicle_headline)
    TextView  mHeadlineTextView;

    @BindView(R.id.vehicle_subheadline)
    TextView  mSubheadlineTextView;

    @BindView(R.id.dept)
    TextView  mDepartmentTextView;

    @BindView(R.id.vehicle_year)
    TextView  mYearTextView;

    @BindView(R.id.vehicle_km)
    TextView  mMileageTextView;

    @BindView(R.id.vehicle_price)
    TextView  mPriceTextView;

    @BindView(R.id.already_visited)
    View alreadyVisitedOpacity;

    @BindView(R.id.arrowImageView)
    ImageView arrowImageView;

    @BindView(R.id.good_deal_badge_view)
    GoodDealBadgeView goodDealBadgeView;

    public AnnounceItemView(Context context) {
        super(context);
    }

    public AnnounceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnounceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in edit mode, so the layout preview renders without binding.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    @Override
    public void bindView(VehicleSearchSummary item) {
        // The overlay shows on rows the user has already consulted.
        alreadyVisitedOpacity.setVisibility((item.isConsulted()) ? View.VISIBLE : View.GONE);

        mHeadlineTextView.setText(item.getListingHeadline());
        mSubheadlineTextView.setText(item.getListingSubHeadline());

        ViewUtils.setDataToTextView(item.getItem().getVehicle().getYear(), null, mYearTextView);
        // The price is formatted as a string and suffixed with the euro sign.
        ViewUtils.setDataToTextView("" + StringUtils.formatBigNumber(String.valueOf(item.getItem().getPrice())), " €", mPriceTextView);

        // Only the "auto" category value shows the good deal badge; other categories hide it.
        if(item.getCategory().getValue().equals("auto")){
            goodDealBadgeView.setGoodDealBadge(item.getItem().getGoodDealBadge());
        } else {
            goodDealBadgeView.setVisibility(View.GONE);
        }

        // A limit date after now gives the arrow and a green price; a past date, an unparsable one
        // or no date gives a black price and no arrow.
        if(item.getItem().getPriceDropLimitDate() != null){
            if(isPassedDate(item.getItem().getPriceDropLimitDate())){
                arrowImageView.setVisibility(View.VISIBLE);
                mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            } else {
                arrowImageView.setVisibility(View.GONE);
                mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
        } else {
            arrowImageView.setVisibility(View.GONE);
            mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        // Trim lets " 0 " count as zero; a blank or zero mileage hides the field, and any other
        // value is passed on with a " km" suffix.
        if (TextUtils.isEmpty(item.getItem().getVehicle().getMileage()) || "0".equals(item.getItem().getVehicle().getMileage().trim())) {
            mMileageTextView.setText("");
            mMileageTextView.setVisibility(View.GONE);
        }
        else {
            ViewUtils.setDataToTextView(item.getItem().getVehicle().getMileage(), " km", mMileageTextView);
            mMileageTextView.setVisibility(View.VISIBLE);
        }

        // With a place and a distance, the text is the HTML string resource filled with both, the
        // distance passed as a Double; a place alone is shown as it is.
        if (item.getItem().getLocation() != null && !TextUtils.isEmpty(item.getItem().getLocation().getVisitPlace())) {
            if(item.getDistance() != null){
                mDepartmentTextView.setText(HtmlCompat.fromHtml(getContext().getString(R.string.announce_item_dpt_and_dist, item.getItem().getLocation().getVisitPlace(), Double.valueOf(item.getDistance())), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
            } else {
                mDepartmentTextView.setText(item.getItem().getLocation().getVisitPlace());
            }
            mDepartmentTextView.setVisibility(View.VISIBLE);
        }
        else {
            mDepartmentTextView.setText("");
            // INVISIBLE keeps the field's space, so the row layout does not shift when the place
            // is missing.
            mDepartmentTextView.setVisibility(View.INVISIBLE);
        }

        // Exterior 360 photos take precedence over the count: the badge reads "360°" whatever the
        // picture count.
        if (item.getItem().getPictures360Exterieur()) {
            watermark360.setVisibility(View.VISIBLE);
            mPhotoCountTextView.setVisibility(View.VISIBLE);
            mPhotoCountTextView.setText("360°");
        } else {
            watermark360.setVisibility(View.GONE);

            int photoCount = item.getItem().getPicturesCount();
            // One picture or none hides the count, so 1 shows nothing and 5 shows "5".
            if (photoCount < 2) {
                mPhotoCountTextView.setVisibility(View.GONE);
                mPhotoCountTextView.setText("");
            }
            else {
                mPhotoCountTextView.setVisibility(View.VISIBLE);
                mPhotoCountTextView.setText(Integer.toString(photoCount));
            }
        }

        // The placeholder shows while the photo loads and is chosen from the category label.
        GlideApp.with(getContext())
                .load(item.getItem().getPhotoUrl())
                .centerCrop()
                .fitCenter()
                .placeholder(getPlaceholder(item.getCategory().getLabel()))
                .into(mThumbnailImageView);
    }

    /**
     * Returns true only when the parsed date lies after the current time; a parse failure is
     * logged and yields false.
     */
    private boolean isPassedDate(String dateString) {
        try {
            Date date = DATE_FORMAT.parse(dateString);
            return date.after(new Date());
        } catch (ParseException e) {
            Timber.e(e, "Failed to parse date %s", dateString);
            return false;
        }
    }

    @DrawableRes
    private int getPlaceholder(String category) {
        // Unknown labels fall back to the auto placeholder, the same one "auto" gets; a null label
        // throws in the string switch.
        switch (category) {
            case "moto":    return R.drawable.placeholder_moto;
            case "scooter": return R.drawable.placeholder_scooter;
            case "loisir":  return R.drawable.placeholder_loisir;
            case "quad":    return R.drawable.placeholder_quad;
            case "utils":   return R.drawable.placeholder_utils;
            case "auto":    return R.drawable.placeholder_auto;
            default:        return R.drawable.placeholder_auto;
        }
    }
}
