/*
 * Opens the quotation search screen for /lacote_origine.php (type voiture) or
 * /lacote_origine_moto.php (type moto). isSupportedUri sets the type and reads the query
 * parameters into the shared map. execute resets the research for the matching category, builds
 * the intent on a new thread, then tracks and starts the screen on the main thread, or displays an
 * error.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.quotation.search.QuotationSearchActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotationHomeDeepLinkingHandler implements DeepLinkingHandler {

  private final QuotationCategoryManager quotationCategoryManager;
  private final QuotationResearchManager quotationResearchManager;
  private final TrackingHelper trackingHelper;

  private Map<String, String> params;

  private String type;
  private Activity activity;

  public QuotationHomeDeepLinkingHandler(QuotationCategoryManager quotationCategoryManager, QuotationResearchManager quotationResearchManager, TrackingHelper trackingHelper) {
    this.quotationCategoryManager = quotationCategoryManager;
    this.quotationResearchManager = quotationResearchManager;
    this.trackingHelper = trackingHelper;

    this.params = new HashMap<>();
  }

  @Override
  public boolean isSupportedUri(Activity activity, String uri) {
    this.activity = activity;
    // Cleared first so that a type from an earlier match cannot make a non-matching uri pass.
    type = null;

    // The order of the checks does not matter: "/lacote_origine.php" is not a prefix of
    // "/lacote_origine_moto.php", because the character after "origine" differs ("." against "_").
    if (uri.startsWith("/lacote_origine.php")) {
      type = "voiture";
    } else if (uri.startsWith("/lacote_origine_moto.php")) {
      type = "moto";
    }

    if (type == null) {
      return false;
    }

    // The map is the one created in the constructor, and entries are added to it on each match;
    // track reads "xtor" from it.
    DeepLinkingHelper.extractParams(uri, params);

    return true;
  }

  @Override
  public void execute() {
    QuotationCategory quotationCategory = DeepLinkingHelper.getQuotationCategory(quotationCategoryManager, type);
    // The reset runs on the calling thread before any thread switch, so the search screen starts
    // on a cleared research.
    quotationResearchManager.getQuotationResearch(quotationCategory).reset();

    // The single-item stream only moves intent creation off the calling thread and brings the
    // start back to the main thread.
    Observable.just(quotationCategory)
            .subscribeOn(Schedulers.newThread())
            .map(this::generateIntent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::startActivity, this::onError);
  }

  private Intent generateIntent(QuotationCategory quotationCategory) {
    return new Intent(activity, QuotationSearchActivity.class).putExtra("EXTRA_CATEGORY", quotationCategory);
  }

  @Override
  public void onError(Throwable throwable) {
    DeepLinkingHelper.displayError(activity);
  }

  @Override
  public void startActivity(Intent intent) {
    track();
    DeepLinkingHelper.startActivity(activity, intent);
  }

  @Override
  public void track() {
    // Tagged as a quotation-home deep link, with the link's "xtor" value as the source.
    trackingHelper.trackDeepLinking("deeplinking::Home_cote", ATInternet.From.QUOTATION, params.get("xtor"));
  }
}
