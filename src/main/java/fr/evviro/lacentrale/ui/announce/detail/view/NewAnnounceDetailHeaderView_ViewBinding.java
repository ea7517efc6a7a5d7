/*
 * Connects a NewAnnounceDetailHeaderView to its child views and click handlers. The constructor
 * looks up seven fields by id under source, then attaches debounced listeners to the graph button
 * and the badge info view, which call displayGraph and displayDealBadgeInfo on the target. The two
 * clickable views are also kept here, so unbind can detach their listeners after clearing the
 * target's fields.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView;

public class NewAnnounceDetailHeaderView_ViewBinding implements Unbinder {
  private NewAnnounceDetailHeaderView target;

  /**
   * This is kept apart from target.graphButton because unbind nulls that field before it removes
   * this view's listener.
   */
  private View graphButtonView;

  /**
   * The badge info view has no field on the target, so this reference is the only way unbind can
   * reach it.
   */
  private View goodDealBadgeInfoView;

  @UiThread
  public NewAnnounceDetailHeaderView_ViewBinding(NewAnnounceDetailHeaderView target) {
    this(target, target);
  }

  @UiThread
  public NewAnnounceDetailHeaderView_ViewBinding(final NewAnnounceDetailHeaderView target,
      View source) {
    this.target = target;

    View view;
    target.brandModel = Utils.findRequiredViewAsType(source, R.id.detail_brandmodel_textview, "field 'brandModel'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.detail_price_textview, "field 'price'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_imageview, "field 'arrowImageView'", ImageView.class);
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so the error points at what needs the view.
    view = Utils.findRequiredView(source, R.id.graph_button, "field 'graphButton' and method 'displayGraph'");
    target.graphButton = view;
    graphButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a rapid double tap runs displayGraph once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayGraph();
      }
    });
    target.price_ht = Utils.findRequiredViewAsType(source, R.id.detail_price_ht_textview, "field 'price_ht'", TextView.class);
    target.initialPriceTextView = Utils.findRequiredViewAsType(source, R.id.initial_price_textview, "field 'initialPriceTextView'", TextView.class);
    target.goodDealBadgeView = Utils.findRequiredViewAsType(source, R.id.detail_good_deal_badge, "field 'goodDealBadgeView'", GoodDealBadgeView.class);
    // Only the click handler needs this view, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.good_deal_badge_view_info, "method 'displayDealBadgeInfo'");
    goodDealBadgeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDealBadgeInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAnnounceDetailHeaderView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandModel = null;
    target.price = null;
    target.arrowImageView = null;
    target.graphButton = null;
    target.price_ht = null;
    target.initialPriceTextView = null;
    target.goodDealBadgeView = null;

    // Removing the listeners stops these views from keeping references to the target through the
    // anonymous listener classes.
    graphButtonView.setOnClickListener(null);
    graphButtonView = null;
    goodDealBadgeInfoView.setOnClickListener(null);
    goodDealBadgeInfoView = null;
  }
}
