/*
 * Fills the top of a vehicle announce detail screen: a brand and model title, the price with an
 * optional second price line, a price-evolution graph button with a drop arrow and a
 * struck-through initial price, and a good-deal badge. After inflation, ButterKnife fills the view
 * fields and the default price colors are saved. bindView then stores the announce and updates
 * each child. Both click handlers forward to the AnnounceDetailContract given through setCallback,
 * so clicks before setCallback do nothing. The graph click also needs a bound announce that has
 * price evolution data.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.common.utils.StringUtils;
import fr.evviro.common.utils.ViewUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;

import java.text.DecimalFormat;

public class NewAnnounceDetailHeaderView extends LinearLayout implements BaseItemView<VehicleAnnounceDetail> {
  /**
   * Holds the announce last passed to bindView so that displayGraph can read it later. It stays
   * null until the first bind.
   */
  VehicleAnnounceDetail el;

  @BindView(R.id.detail_brandmodel_textview) TextView brandModel;
  @BindView(R.id.detail_price_textview) TextView price;
  @BindView(R.id.arrow_imageview) ImageView arrowImageView;
  @BindView(R.id.graph_button) View graphButton;
  @BindView(R.id.detail_price_ht_textview) TextView price_ht;
  @BindView(R.id.initial_price_textview) TextView initialPriceTextView;
  @BindView(R.id.detail_good_deal_badge) GoodDealBadgeView goodDealBadgeView;

  private AnnounceDetailContract callback;
  private ColorStateList defaultPriceColors;

  public NewAnnounceDetailHeaderView(Context context) {
    this(context, null);
  }

  public NewAnnounceDetailHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NewAnnounceDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The is_tablet resource selects start alignment on tablets and horizontal centering
    // otherwise. It is applied once, at construction.
    final int gravity = (context.getResources().getBoolean(R.bool.is_tablet) ? Gravity.START : Gravity.CENTER_HORIZONTAL);
    setGravity(gravity);
  }

  public void setCallback(AnnounceDetailContract callback) {
    this.callback = callback;
  }

  /**
   * "0.##" keeps at most two decimals and drops trailing zeros, so 12500.0 becomes "12500" before
   * StringUtils.formatBigNumber runs.
   */
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The colors are saved here so bindView can restore them after an earlier bind turned the
    // price green. This must follow ButterKnife.bind, which is what makes price non-null.
    defaultPriceColors = price.getTextColors();
  }

  @OnClick(R.id.graph_button)
  public void displayGraph() {
    if (el != null && el.getPriceEvolEntity() != null && callback != null) {
      callback.displayEvolAnnounce(el.getPriceEvolEntity(), el, true);
    }
  }

  @OnClick(R.id.good_deal_badge_view_info)
  public void displayDealBadgeInfo() {
    if (callback != null) {
      callback.displayDealBadgeInfo(goodDealBadgeView.getGaugeView().getGoodDealBadge());
    }
  }

  @Override
  public void bindView(VehicleAnnounceDetail el) {
    this.el = el;

    // getModelCom is preferred when it is non-null and non-empty. An empty value falls back to
    // getModel.
    if (el.getModelCom() != null && !"".equals(el.getModelCom())) {
      brandModel.setText(String.format("%s %s", el.getBrand(), el.getModelCom()));
    } else {
      brandModel.setText(String.format("%s %s", el.getBrand(), el.getModel()));
    }

    ViewUtils.setDataToTextView(el.getPrice(), " €", price);
    // When a price_ht value exists, the second line shows "(<value> € HT)" and the main price is
    // rewritten with a " € TTC" suffix, replacing the plain " €" text set just above.
    if (price_ht != null && el.getPrice_ht() != null) {
      price_ht.setVisibility(VISIBLE);
      ViewUtils.setDataToTextView("(" + el.getPrice_ht(), " € HT)", price_ht);
      ViewUtils.setDataToTextView(el.getPrice(), " € TTC", price);
    }

    // These views are reset first, then shown only when the bound announce calls for them.
    graphButton.setVisibility(GONE);
    arrowImageView.setVisibility(GONE);
    initialPriceTextView.setVisibility(GONE);
    price.setTextColor(defaultPriceColors);
    if (el.getPriceEvolEntity() != null) {
      graphButton.setVisibility(VISIBLE);

      // This assumes that any price evolution data carries a variation entity with prices, because
      // the chain is dereferenced without checks.
      if (el.getPriceEvolEntity().getPriceVariationEntity().getPrices().isDropping()) {
        arrowImageView.setVisibility(VISIBLE);
        price.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
      }

      // The initial price goes through DECIMAL_FORMAT and then formatBigNumber, gets a " €"
      // suffix, and is struck through. OR-ing the strike flag into the current paint flags keeps
      // the flags that are already set.
      if (el.getPriceEvolEntity().getPriceVariationEntity().getPrices().isPriceCrossed()) {
        initialPriceTextView.setVisibility(VISIBLE);
        ViewUtils.setDataToTextView(StringUtils.formatBigNumber(DECIMAL_FORMAT.format(el.getPriceEvolEntity().getPriceVariationEntity().getPrices().getInitial())), " €", initialPriceTextView);
        initialPriceTextView.setPaintFlags(initialPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      }
    }

    // Only the category "auto" gets a badge, and every other category hides the badge view.
    // getCategory must be non-null because equals is called on it.
    if (el.getCategory().equals("auto")) {
      goodDealBadgeView.setGoodDealBadge(el.getGoodDealBadge());
    } else {
      goodDealBadgeView.setVisibility(GONE);
    }
  }
}
