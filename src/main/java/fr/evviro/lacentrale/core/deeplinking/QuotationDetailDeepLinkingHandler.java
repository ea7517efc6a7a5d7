/*
 * Opens the quotation detail screen for a /fiche_cote_auto_flat.php or /fiche_cote_moto_flat.php
 * link. isSupportedUri picks the type and parses the query parameters. execute resets the
 * quotation research, reads the category's criteria from the database, keeps steps 1 to 3 in step
 * order, and for each one records the network answer whose label equals the link value (marque,
 * modele or millesime). Once every answer stream completes, retrieveVersions loads the versions,
 * keeps the one whose detail equals the upper-cased "version" parameter, loads its detail and
 * starts the detail screen with "km" as the mileage. Any error goes to onError.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.service.request.db.QuotationCriteriaRequest;
import fr.evviro.lacentrale.service.request.network.QuotationCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.QuotationDetailRequest;
import fr.evviro.lacentrale.service.request.network.QuotationVersionRequest;
import fr.evviro.lacentrale.service.request.response.QuotationVersionArrayList;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.util.Intents;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotationDetailDeepLinkingHandler implements DeepLinkingHandler {

  private final QuotationCategoryManager quotationCategoryManager;
  private final QuotationResearchManager quotationResearchManager;
  private final QuotationCriteriaDao quotationCriteriaDao;
  private final QuotationCategoryDao quotationCategoryDao;
  private final TrackingHelper trackingHelper;

  @VisibleForTesting Map<String, String> params;

  @VisibleForTesting String type;
  @VisibleForTesting Activity activity;

  private QuotationCategory quotationCategory;
  private QuotationResearch quotationResearch;

  public QuotationDetailDeepLinkingHandler(QuotationCategoryManager quotationCategoryManager, QuotationResearchManager quotationResearchManager, QuotationCriteriaDao quotationCriteriaDao, QuotationCategoryDao quotationCategoryDao, TrackingHelper trackingHelper) {
    this.quotationCategoryManager = quotationCategoryManager;
    this.quotationResearchManager = quotationResearchManager;
    this.quotationCriteriaDao = quotationCriteriaDao;
    this.quotationCategoryDao = quotationCategoryDao;
    this.trackingHelper = trackingHelper;
  }

  @Override
  public boolean isSupportedUri(Activity activity, String uri) {
    // The activity is stored even when the uri is rejected.
    this.activity = activity;

    if (uri.startsWith("/fiche_cote_moto_flat.php")) {
      type = "moto";
    } else if (uri.startsWith("/fiche_cote_auto_flat.php")) {
      type = "auto";
    } else {
      return false;
    }

    // A new map for each match, so parameters from an earlier link do not carry over.
    params = new HashMap<>();
    DeepLinkingHelper.extractParams(uri, params);

    return true;
  }

  @Override
  public void execute() {
    quotationCategory = DeepLinkingHelper.getQuotationCategory(quotationCategoryManager, type);
    quotationResearch = quotationResearchManager.getQuotationResearch(quotationCategory);

    quotationResearch.reset();

    // The filter keeps only steps 1, 2 and 3. Sorting by step lets the answers be recorded in the
    // order brand, model, year, since each setAnswer resets from the next step on. Emitted answers
    // are ignored. Completion triggers retrieveVersions, so versions load only after every
    // criterion stream has finished, and an error in any of them skips that call.
    Observable.just(quotationCategory)
            .subscribeOn(Schedulers.newThread())
            .map(this::retrieveQuotationCriterias)
            .flatMap(Observables::loadDataFromDatabase)
            .flatMapIterable(list -> list)
            .filter(quotationCriteria -> quotationCriteria.getStep() > 0 && quotationCriteria.getStep() < 4)
            .toSortedList((quotationCriteria, quotationCriteria2) -> quotationCriteria.getStep() - quotationCriteria2.getStep())
            .flatMap(Observable::from)
            .flatMap(this::retrieveAnswer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(answer -> {
            }, this::onError, this::retrieveVersions);
  }

  private void retrieveVersions() {
    // The request works on the research as filled by the answers recorded in execute.
    Observables.loadDataFromNetwork(new QuotationVersionRequest(activity, quotationResearchManager, quotationCategory))
            .subscribeOn(Schedulers.io())
            .flatMap(this::retrieveSpecificVersion)
            .map(this::generateIntent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::startActivity, this::onError);
  }

  private Observable<QuotationVersion> retrieveSpecificVersion(QuotationVersionArrayList list) {
    // A missing "version" parameter throws here, and Rx routes the exception to onError. The match
    // is exact after upper-casing: "1.6 hdi" in the link must equal a detail of "1.6 HDI". When no
    // version matches, nothing is emitted, so no screen opens and no error is shown.
    String version = params.get("version").toUpperCase();
    return Observable.just(list)
            .flatMap(Observable::from)
            .filter(quotationVersion -> version.equals(quotationVersion.getDetail()))
            .flatMap(quotationVersion -> Observables.loadDataFromNetwork(mapQuotationDetailRequest(quotationVersion))
                    .map(quotation -> {
                      // The version found goes on to the detail screen, with its category, as the listing's do.
                      quotationVersion.setQuotationCategory(quotationCategory);
                      return quotationVersion;
                    }));
  }

  private QuotationDetailRequest mapQuotationDetailRequest(QuotationVersion quotationVersion) {
    // millesime is parsed as an int; a missing or non-numeric value throws inside the stream and
    // ends in onError.
    return new QuotationDetailRequest(activity, quotationResearchManager, quotationCategoryDao, quotationCategory.getValue(), Integer.parseInt(params.get("millesime")));
  }

  private QuotationCriteriaRequest retrieveQuotationCriterias(QuotationCategory category) {
    QuotationCriteriaRequest quotationCriteriaRequest = new QuotationCriteriaRequest(activity, quotationCriteriaDao);
    quotationCriteriaRequest.setQuotationCategory(category);
    quotationCriteriaRequest.setStep(-1);
    return quotationCriteriaRequest;
  }

  private Observable<QuotationCriteriaAnswer> retrieveAnswer(QuotationCriteria criteria) {
    String value = null;
    // Maps the criterion's step to its link parameter: marque and modele are upper-cased to match
    // the labels, and millesime is compared as written. For example, marque=peugeot is looked up
    // as "PEUGEOT". A missing marque or modele parameter throws at toUpperCase.
    switch (criteria.getStep()) {
      case 1:
        value = params.get("marque").toUpperCase();
        break;
      case 2:
        value = params.get("modele").toUpperCase();
        break;
      case 3:
        value = params.get("millesime");
        break;
      case 4:
        if (type.equals("moto") && "cylindree".equals(criteria.getValue())) {
          value = params.get("cylindree");
        }
        break;
    }
    // A final copy is needed because the filter lambda captures it.
    String finalValue = value;
    return Observables.loadDataFromNetwork(retrieveQuotationCriteriaAnswers(criteria))
            .flatMap(Observable::from)
            .filter(quotationCriteriaAnswer -> quotationCriteriaAnswer.getLabel().equals(finalValue))
            .map(quotationCriteriaAnswer -> {
              setAnswer(quotationResearch, criteria, quotationCriteriaAnswer);
              return quotationCriteriaAnswer;
            });
  }

  private QuotationCriteriaAnswerRequest retrieveQuotationCriteriaAnswers(QuotationCriteria criteria) {
    return new QuotationCriteriaAnswerRequest(activity, quotationResearchManager, criteria);
  }

  private Intent generateIntent(QuotationVersion quotationVersion) {
    Intent intent = Intents.createQuotationDetail(activity, quotationVersion, quotationCategory);
    // The raw "km" string is passed; it is null when the link has no km parameter.
    intent.putExtra("EXTRA_MILEAGE", params.get("km"));
    return intent;
  }

  /**
   * Records the answer, then resets from the following step; an answer for step 1 calls
   * resetStep(2).
   */
  public void setAnswer(QuotationResearch quotationResearch, QuotationCriteria quotationCriteria, QuotationCriteriaAnswer criteriaAnswer) {
    quotationResearch.addQuotationCriteria(quotationCriteria, criteriaAnswer);
    quotationResearch.resetStep(quotationCriteria.getStep() + 1);
  }

  @Override
  public void onError(Throwable throwable) {
    throwable.printStackTrace();
    DeepLinkingHelper.displayError(activity);
  }

  @Override
  public void startActivity(Intent intent) {
    track();
    DeepLinkingHelper.startActivity(activity, intent);
  }

  @Override
  public void track() {
    // The "xtor" parameter from the link is passed along with the event.
    trackingHelper.trackDeepLinking("deeplinking::DetailCote", ATInternet.From.QUOTATION, params.get("xtor"));
  }
}
