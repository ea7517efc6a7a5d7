/*
 * Connects QuotationDetailActivity's view fields to views in a layout tree and routes clicks on
 * eight of those views to methods on the activity, then reverses all of it in unbind. The
 * one-argument constructor searches the window's decor view. Every lookup goes through
 * ButterKnife's Utils.findRequired* helpers, which throw instead of returning null when an id is
 * missing or the view has the wrong type. The message passed to each helper names the field or
 * method involved. Clicks pass through DebouncingOnClickListener, which drops rapid repeated
 * clicks. Each clickable view is kept in a field so unbind can remove its listener. unbind may run
 * only once.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.common.R;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.IntentView;
import fr.evviro.lacentrale.ui.view.SimilarAnnounceView;

public class QuotationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the marker that tells whether
   * bindings are still in place.
   */
  private QuotationDetailActivity target;

  /**
   * The eight view fields hold exactly the views that receive a click listener below, one each, so
   * unbind can detach those listeners.
   */
  private View view2131296558;

  private View view2131296809;

  private View view2131297070;

  private View view2131297071;

  private View view2131297072;

  private View view2131297073;

  private View view2131296635;

  private View view2131296636;

  @UiThread
  public QuotationDetailActivity_ViewBinding(QuotationDetailActivity target) {
    // Searching the decor view means the whole window hierarchy is searched, so the content view
    // must already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
    this.target = target;

    View view;
    // R here is the imported fr.evviro.common.R, so loading and toolbar come from that resource
    // class, while every other id is qualified with fr.evviro.lacentrale.R.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.quotationMileageTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_mileage, "field 'quotationMileageTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.quotationModelTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_model, "field 'quotationModelTextView'", TextView.class);
    target.quotationVersionView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_version, "field 'quotationVersionView'", TextView.class);
    target.quotationImageView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_image, "field 'quotationImageView'", ImageView.class);
    target.quotationRawRefinedContainer = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_raw_refined_container, "field 'quotationRawRefinedContainer'", LinearLayout.class);
    target.quotationNoQuotationAvailableTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_no_quotation_available, "field 'quotationNoQuotationAvailableTextView'", TextView.class);
    target.quotationDetailTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_detail, "field 'quotationDetailTextView'", TextView.class);
    target.quotationRefinedRawTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_refined_raw, "field 'quotationRefinedRawTextView'", TextView.class);
    target.quotationRowBruteDistanceTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_refined_raw_km, "field 'quotationRowBruteDistanceTextView'", TextView.class);
    target.quotationTitleTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_title, "field 'quotationTitleTextView'", TextView.class);
    target.quotationPriceTextView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_price, "field 'quotationPriceTextView'", TextView.class);
    target.quotationTrustIndiceImageView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_trust_indice, "field 'quotationTrustIndiceImageView'", ImageView.class);
    target.mileageEditText = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.mileage_input, "field 'mileageEditText'", EditText.class);
    target.zipCodeEditText = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.zipcode_input, "field 'zipCodeEditText'", EditText.class);
    target.dateSpinnerMonth = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.mec_input_month, "field 'dateSpinnerMonth'", AppCompatSpinner.class);
    target.dateSpinnerYear = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.mec_input_year, "field 'dateSpinnerYear'", AppCompatSpinner.class);
    // The plain view is fetched first and cast afterwards because the same object is needed both
    // for the typed field and for the click listener; the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.refine, "field 'refinedButton' and method 'onClickRefined'");
    target.refinedButton = Utils.castView(view, fr.evviro.lacentrale.R.id.refine, "field 'refinedButton'", Button.class);
    // Kept so unbind can later clear the listener attached on the next line.
    view2131296809 = view;
    // onClickRefined takes no argument, so the clicked view v is ignored here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefined();
      }
    });
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.mvc, "field 'maVoitureCashView' and method 'onMaVoitureCashClick'");
    target.maVoitureCashView = Utils.castView(view, fr.evviro.lacentrale.R.id.mvc, "field 'maVoitureCashView'", IntentView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike onClickRefined, this handler receives the clicked view.
        target.onMaVoitureCashClick(v);
      }
    });
    target.insuranceQuoteView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.insurance_quote, "field 'insuranceQuoteView'", IntentView.class);
    target.fundingSimulationView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.funding_simulation, "field 'fundingSimulationView'", IntentView.class);
    target.similarAnnounceGroup = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announce_group, "field 'similarAnnounceGroup'", Group.class);
    target.similarAnnouncesTitle = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announces_title, "field 'similarAnnouncesTitle'", TextView.class);
    // The four similar-announce views get listeners without individual fields, and all four call
    // the same onSimilarAnnounceClicked(v), so the activity must tell them apart from v.
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.similar_announce_1, "method 'onSimilarAnnounceClicked'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimilarAnnounceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.similar_announce_2, "method 'onSimilarAnnounceClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimilarAnnounceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.similar_announce_3, "method 'onSimilarAnnounceClicked'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimilarAnnounceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.similar_announce_4, "method 'onSimilarAnnounceClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimilarAnnounceClicked(v);
      }
    });
    // Both info views call handlers that take no argument; they are bound only for clicks and have
    // no field on the activity.
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.info_quotation, "method 'onClickQuotationInfo'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuotationInfo();
      }
    });
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.quotation_info_trust, "method 'onClickQuotationTrustInfo'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuotationTrustInfo();
      }
    });
    // The same four ids are looked up again, this time typed as SimilarAnnounceView. Each lookup
    // either returns a view or throws, so the null filtering removes nothing and the list holds
    // the four views in order 1 to 4.
    target.similarAnnounceViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announce_1, "field 'similarAnnounceViews'", SimilarAnnounceView.class), 
        Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announce_2, "field 'similarAnnounceViews'", SimilarAnnounceView.class), 
        Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announce_3, "field 'similarAnnounceViews'", SimilarAnnounceView.class), 
        Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.similar_announce_4, "field 'similarAnnounceViews'", SimilarAnnounceView.class));
    // isTablet is a boolean resource read from the source view's context rather than a view, and
    // unbind leaves it set.
    target.isTablet = source.getContext().getResources().getBoolean(fr.evviro.lacentrale.R.bool.is_tablet);
  }

  @CallSuper
  @Override
  public void unbind() {
    QuotationDetailActivity target = this.target;
    // A second unbind call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, bindings count as released.
    this.target = null;

    // After this point the activity's view fields read as null; any code in the activity that runs
    // after unbind must not rely on them.
    target.progressBar = null;
    target.toolbar = null;
    target.quotationMileageTextView = null;
    target.swipeRefreshLayout = null;
    target.quotationModelTextView = null;
    target.quotationVersionView = null;
    target.quotationImageView = null;
    target.quotationRawRefinedContainer = null;
    target.quotationNoQuotationAvailableTextView = null;
    target.quotationDetailTextView = null;
    target.quotationRefinedRawTextView = null;
    target.quotationRowBruteDistanceTextView = null;
    target.quotationTitleTextView = null;
    target.quotationPriceTextView = null;
    target.quotationTrustIndiceImageView = null;
    target.mileageEditText = null;
    target.zipCodeEditText = null;
    target.dateSpinnerMonth = null;
    target.dateSpinnerYear = null;
    target.refinedButton = null;
    target.maVoitureCashView = null;
    target.insuranceQuoteView = null;
    target.fundingSimulationView = null;
    target.similarAnnounceGroup = null;
    target.similarAnnouncesTitle = null;
    target.similarAnnounceViews = null;

    // The anonymous listeners capture the final target, so removing them keeps these views from
    // holding the activity after unbind.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
