/*
 * Renders one saved listing as a list row and turns taps into bus events. After inflation,
 * onFinishInflate binds the child views, injects the event bus outside the layout editor and
 * records the price text's default colors and arrow visibility. bindView then fills the children
 * from an AnnounceFavorite, resetting the states it changes so a reused row keeps nothing from its
 * previous item. A tap on an unsold item posts OnFavoriteItemClickEvent, and a long press asks for
 * confirmation before posting OnFavoriteItemRemoveClickEvent.
 */
package fr.evviro.lacentrale.ui.favorite.listing.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.utils.ViewUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.model.AnnounceFavorite;
import fr.evviro.lacentrale.ui.announce.listing.view.AnnounceItemView;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;
import fr.evviro.lacentrale.ui.favorite.listing.event.OnFavoriteItemClickEvent;
import fr.evviro.lacentrale.ui.favorite.listing.event.OnFavoriteItemRemoveClickEvent;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;
import fr.evviro.lacentrale.utils.GlideApp;

import javax.inject.Inject;

public class AnnounceFavoriteItemView extends LinearLayout implements BaseItemView<AnnounceFavorite> {

    @BindView(R.id.vehicle_headline) TextView mHeadlineTextView;
    @BindView(R.id.vehicle_subheadline) TextView mSubheadlineTextView;

    @BindView(R.id.vehicle_price) TextView mPriceTextView;
    @BindView(R.id.arrowImageView) ImageView mPriceArrowImageView;
    @BindView(R.id.photo_count) TextView mPhotoCountTextView;

    @BindView(R.id.vehicle_km) TextView mMileageTextView;

    @BindView(R.id.vehicle_imageview) ImageView mThumbnailImageView;
    @BindView(R.id.already_visited) View alreadyVisitedOpacity;
    @BindView(R.id.watermark_360) View watermark360View;
    @BindView(R.id.good_deal_badge_view) GoodDealBadgeView goodDealBadgeView;
    @BindView(R.id.vehicle_year) TextView mYearTextView;
    @BindView(R.id.dept) TextView mDepartmentTextView;
    @BindView(R.id.item_announce)
    AnnounceItemView item;

    @Inject
    RxBus rxBus;

    /**
     * Captured once after binding, before any bindView, so non-dropping items can restore the
     * original style after a dropping item turned the price green.
     */
    private ColorStateList mDefaultPriceColors;
    private int mDefaultPriceArrowVisibility;

    public AnnounceFavoriteItemView(Context context) {
        super(context);
    }

    public AnnounceFavoriteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnounceFavoriteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Bind views with ButterKnife
        ButterKnife.bind(this);
        // In the layout editor injection is skipped, so rxBus stays null there; only the tap and
        // long-press paths use it.
        if (!isInEditMode()) {
            LaCentraleApplication.GRAPH.inject(this);
        }


        // Hidden once here and never shown by bindView.
        alreadyVisitedOpacity.setVisibility(View.GONE);

        mDefaultPriceColors = mPriceTextView.getTextColors();
        mDefaultPriceArrowVisibility = mPriceArrowImageView.getVisibility();
    }

    @Override
    public void bindView(final AnnounceFavorite favorite) {

        // The commercial model name wins when present; for example brand "B", modelCom "" and
        // model "M" gives the headline "B M".
        if ((favorite.modelCom != null) && !"".equals(favorite.modelCom)) {
            mHeadlineTextView.setText(favorite.brand + " " + favorite.modelCom);
        } else {
            mHeadlineTextView.setText(favorite.brand + " " + favorite.model);
        }

        mSubheadlineTextView.setText(favorite.version);

        ViewUtils.setDataToTextView(favorite.yearModel, null, mYearTextView);

        ViewUtils.setDataToTextView(favorite.price, " \u20ac", mPriceTextView);
        // Both branches set color and arrow, so a recycled row never keeps the green price of a
        // previous dropping item.
        if(favorite.isDropping){
            mPriceArrowImageView.setVisibility(VISIBLE);
            mPriceTextView.setTextColor(getResources().getColor(R.color.green));
        } else {
            mPriceArrowImageView.setVisibility(mDefaultPriceArrowVisibility);
            mPriceTextView.setTextColor(mDefaultPriceColors);
        }

        // Only the "auto" category gets a badge; any other category hides it.
        if (favorite.category.equals("auto"))
            goodDealBadgeView.setGoodDealBadge(favorite.goodDealBadge);
        else
            goodDealBadgeView.setVisibility(View.GONE);

        // A blank value or a zero after trimming hides the line; for example " 0 " hides it and
        // "12000" shows with the " km" suffix.
        if (!TextUtils.isEmpty(favorite.mileage) && !"0".equals(favorite.mileage.trim())) {
            ViewUtils.setDataToTextView(favorite.mileage, " km", mMileageTextView);
            mMileageTextView.setVisibility(VISIBLE);
        } else {
            mMileageTextView.setText("");
            mMileageTextView.setVisibility(GONE);
        }


        // INVISIBLE, not GONE, keeps the department's space so neighboring views do not shift
        // between rows.
        if (TextUtils.isEmpty(favorite.department)) {
            mDepartmentTextView.setText("");
            mDepartmentTextView.setVisibility(INVISIBLE);
        } else {
            mDepartmentTextView.setText(favorite.department);
            mDepartmentTextView.setVisibility(VISIBLE);
        }

        // A null count is treated as 0; the count shows only from 2 up, so 1 hides it and 5 shows
        // "5".
        int photoCount = favorite.photoCount != null ? (int)favorite.photoCount : 0;

        if (photoCount < 2) {
            mPhotoCountTextView.setVisibility(View.GONE);
            mPhotoCountTextView.setText("");
        } else {
            mPhotoCountTextView.setVisibility(View.VISIBLE);
            mPhotoCountTextView.setText(Integer.toString(photoCount));
        }

        watermark360View.setVisibility(View.GONE);

        final ImageView imageView = mThumbnailImageView;


        // Sold items load the local sold icon instead of the thumbnail URL; the Object casts give
        // the conditional one type for load, and the placeholder follows the category.
        GlideApp.with(getContext())
                .load(favorite.sold ? (Object) R.drawable.icon_sold : (Object) favorite.thumbnailUrl)
                .placeholder(getPlaceholder(favorite.getCategory()))
                .fitCenter()
                .into(imageView);

        // Sold items get their listener cleared so a reused row cannot keep a previous item's tap
        // handler.
        if (!favorite.sold) {
            item.setOnClickListener(view -> {
                // Re-reads sold at tap time, so if this same object is marked sold after binding,
                // the tap posts nothing.
                if (!favorite.sold)
                    rxBus.post(new OnFavoriteItemClickEvent(favorite));
            });
        } else {
            item.setOnClickListener(null);
        }

        // Returning true consumes the long press, so no tap event follows; only the positive
        // button posts the removal event.
        item.setOnLongClickListener((v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle("Supprimer ce favori ?")
                    .setMessage("Souhaitez-vous supprimer ce favori ?")
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        rxBus.post(new OnFavoriteItemRemoveClickEvent(favorite));
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        // do nothing
                    });
            builder.create().show();
            return true;
        });

    }

    /**
     * Unknown categories fall back to the auto placeholder; a null category throws
     * NullPointerException, as any Java string switch does.
     */
    private int getPlaceholder(String category) {
        switch (category) {
            case "auto":
                return R.drawable.placeholder_auto;
            case "moto":
                return R.drawable.placeholder_moto;
            case "quad":
                return R.drawable.placeholder_quad;
            case "scooter":
                return R.drawable.placeholder_scooter;
            case "loisir":
                return R.drawable.placeholder_loisir;
            case "utils":
                return R.drawable.placeholder_utils;
            default:
                return R.drawable.placeholder_auto;
        }
    }
}
