/*
 * Recognises used-vehicle listing links such as
 * /voiture-occasion-brand-model-commercialmodel.html, or the same with utilitaire, and opens the
 * announce listing for that commercial model. isSupportedUri has to run first, because it stores
 * the activity, the three path segments and the query parameters in fields that execute, the
 * intent building and tracking read later. execute resets the category's vehicle research and, on
 * a new thread, records the brand and model answer in it. It then builds an announce-ids request
 * with the account token and the upper-cased commercial name, and loads it from the network. On
 * the main thread the result is tracked and the listing screen starts, or an error is displayed.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.brand.Model;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListingCommercialModelsDeepLinkingHandler implements DeepLinkingHandler {

  private final CategoryRegistryManager categoryRegistryManager;
  private final VehicleResearchManager vehicleResearchManager;
  private final AccountRepository accountRepository;
  private final TrackingHelper trackingHelper;

  /**
   * Created once in the constructor and filled by extractParams on each matching uri; track reads
   * its "xtor" entry.
   */
  private Map<String, String> params;

  // Parameters of uri
  private String type;
  private String marque;
  private String modele;
  private String modeleCommercial;

  private Activity activity;
  private Category category;
  private VehicleResearch vehicleResearch;

  private Brand brand;

  private Model model;

  public ListingCommercialModelsDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager, VehicleResearchManager vehicleResearchManager, AccountRepository accountRepository, TrackingHelper trackingHelper) {
    this.categoryRegistryManager = categoryRegistryManager;
    this.vehicleResearchManager = vehicleResearchManager;
    this.accountRepository = accountRepository;
    this.trackingHelper = trackingHelper;
    this.params = new HashMap<>();
  }

  @Override
  public boolean isSupportedUri(Activity activity, String uri) {
    // Group 1 is the vehicle type, and groups 2 to 4 are runs without dots or hyphens, so a hyphen
    // always ends a segment: "/voiture-occasion-peugeot-208-active.html" gives "voiture",
    // "peugeot", "208" and "active". find() accepts the pattern anywhere in the uri.
    Pattern pattern = Pattern.compile("/(voiture|utilitaire)-occasion-([^\\.-]+)-([^\\.-]+)-([^\\.-]+).html");
    Matcher matcher = pattern.matcher(uri);
    if (matcher.find()) {
      this.activity = activity;

      type = matcher.group(1);
      // Brand and model are upper-cased here, while the commercial model is kept as cleaned and
      // upper-cased only where it is sent.
      marque = DeepLinkingHelper.cleanParam(matcher.group(2)).toUpperCase();
      modele = DeepLinkingHelper.cleanParam(matcher.group(3)).toUpperCase();
      modeleCommercial = DeepLinkingHelper.cleanParam(matcher.group(4));

      // add the rest to params
      DeepLinkingHelper.extractParams(uri, params);
      return true;
    }
    return false;
  }

  @Override
  public void execute() {
    brand = new Brand(marque);
    model = new Model(modele);

    category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
    vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
    // Clears the category's previous search before the link's criteria are applied to it.
    vehicleResearch.reset();

    Criteria criteria = CriteriaUtils.getCriteria(vehicleResearch, "makesModelsCommercialNames");

    // getToken hands the token to the lambda. mapAnswer runs before retrieveAnnounceIds, so the
    // brand and model answer is already stored in vehicleResearch when the request is built from
    // it.
    Observable<AnnounceIdsResponse> listObservable = accountRepository.getToken(token -> Observable.just(criteria)
            .subscribeOn(Schedulers.newThread())
            .map(this::mapAnswer)
            .map(criteriaAnswer -> retrieveAnnounceIds(criteriaAnswer, token))
            .flatMap(Observables::loadDataFromNetwork));

    // Switching to the main thread means both startActivity and the error display run on the UI
    // thread.
    listObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(announceIdsResponse -> startActivity(generateIntent(announceIdsResponse)), this::onError);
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
    trackingHelper.trackDeepLinking("deeplinking::ListingPA", ATInternet.From.SEARCH, params.get("xtor"));
  }

  private Intent generateIntent(AnnounceIdsResponse announceIdsResponse) {
    Intent intent = new Intent(activity, AnnounceListingActivity.class);
    intent.putExtra("EXTRA_CATEGORY", category);
    // The announce id list is sent empty; the response only decides that the screen opens, and its
    // contents are not read here.
    intent.putStringArrayListExtra("EXTRA_ANNOUNCE_IDS", new ArrayList<>());
    // Upper-cased exactly as in the request, so the screen and the request use the same commercial
    // name.
    intent.putExtra("EXTRA_COMMERCIAL_MODEL", modeleCommercial != null ? modeleCommercial.toUpperCase() : modeleCommercial);
    return intent;
  }

  private AnnounceIdsRequest retrieveAnnounceIds(CriteriaAnswer criteriaAnswer, String token) {
    AnnounceIdsRequest announceIdsRequest = new AnnounceIdsRequest(activity, vehicleResearch, token);
    announceIdsRequest.addExtraParameter("commercialName", modeleCommercial != null ? modeleCommercial.toUpperCase() : modeleCommercial);
    return announceIdsRequest;
  }

  private CriteriaAnswer mapAnswer(Criteria criteria) {
    // The answer is built from the brand and model parsed from the link, with null as the third
    // argument, and is then recorded in the research.
    CriteriaAnswer criteriaAnswer = CriteriaUtils.buildBrandModelCriteriaAnswer(brand, model, null, criteria);

    DeepLinkingHelper.setCriteriaAnswer(vehicleResearch, criteria, criteriaAnswer);
    return criteriaAnswer;
  }
}
