/*
 * Forwards app tracking events to an injected ATInternetTrackingHelper delegate, with one public
 * method per event. Most methods pass their arguments through unchanged, sometimes to a delegate
 * method with a different name. A few first enrich the data using the stored Context: the about
 * page and technical sheet page add the current location-enabled flag, the technical sheet page
 * turns resource ids into text, and the two sort methods build an ASCII label from string
 * resources. The class keeps no state of its own beyond its two injected references.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Context;

import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.GoodDealBadge;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.service.propulse.Propulse;
import fr.evviro.lacentrale.service.tracking.ATInternet.From;

import java.text.Normalizer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Scoped so that injection points within the same component share this instance and, through it,
 * one delegate.
 */
@Singleton
public class TrackingHelper {

    /**
     * Used only to resolve string resources and to query whether location is enabled; assigned
     * once, in the constructor.
     */
    private Context context;
    /**
     * Receives every event; none of the methods here catch or filter what it does.
     */
    private final ATInternetTrackingHelper atInternetTrackingHelper;

    /**
     * Both dependencies come from the injection graph; nothing here checks them for null.
     */
    @Inject
    public TrackingHelper(Context context, ATInternetTrackingHelper atInternetTrackingHelper) {

        this.context = context;
        this.atInternetTrackingHelper = atInternetTrackingHelper;
    }

    public void trackRatingCloseClick() {

        atInternetTrackingHelper.trackRatingCloseClick();
    }

    public void trackRatingDisplay() {

        atInternetTrackingHelper.trackRatingDisplay();
    }

    public void trackRatingSatisfiedClick() {

        atInternetTrackingHelper.trackRatingSatisfiedClick();
    }

    public void trackRatingDissatisfiedClick() {

        atInternetTrackingHelper.trackRatingDissatisfiedClick();
    }

    public void trackRatingDontDisplayClick() {

        atInternetTrackingHelper.trackRatingDontDisplayClick();
    }

    public void trackPageAbout() {

        // The location flag is read when the page is tracked, so toggling location later does not
        // change an event already sent.
        atInternetTrackingHelper.trackAboutPage(LocationManager.IsLocationEnabled(context));
    }

    public void trackMaVoitureCashClick(String pageName) {

        atInternetTrackingHelper.trackMaVoitureCashClick(pageName);
    }

    public void trackMaVoitureCashImpression(String pageName, boolean propFound) {

        atInternetTrackingHelper.trackMaVoitureCashImpression(pageName, propFound);
    }

    public void trackAboutAppReviewClick() {

        atInternetTrackingHelper.trackAboutAppReviewClick();
    }

    public void trackAboutShareClick() {

        atInternetTrackingHelper.trackAboutShareClick();
    }

    public void trackAboutWebsiteClick() {

        atInternetTrackingHelper.trackAboutWebsiteClick();
    }

    /**
     * motorisationResId and kmResId must be valid string resource ids, because context.getString
     * throws Resources.NotFoundException for an unknown id. The resolved texts replace the ids in
     * the same argument positions, and the location flag is appended as the last argument.
     */
    public void trackTechnicalSheetPage(String page, String department, String brand,
                                        String model, String price, int motorisationResId, String year,
                                        int kmResId, String vehicleType, String rechercheType, String showroomId) {

        atInternetTrackingHelper.trackTechnicalSheetPage(page, department, brand, model, price,
                context.getString(motorisationResId), year, context.getString(kmResId),
                vehicleType, rechercheType, showroomId, LocationManager.IsLocationEnabled(context));
    }

    public void trackTechnicalSheetClick(From from) {

        atInternetTrackingHelper.trackTechnicalSheetClick(from);
    }

    public void trackPostAdClick() {

        atInternetTrackingHelper.trackPostAdClick();
    }

    public void trackRecentSearchesPage() {

        atInternetTrackingHelper.trackRecentSearchesPage();
    }

    public void trackRecentSearchesRemoveClick() {

        atInternetTrackingHelper.trackRecentSearchesRemoveClick();
    }

    public void trackRecentSearchesRemoveAllClick() {

        atInternetTrackingHelper.trackRecentSearchesRemoveAllClick();
    }

    public void trackSavedSearchesPage() {

        atInternetTrackingHelper.trackSavedSearchesPage();
    }

    public void trackRecentSavedRemoveClick() {

        atInternetTrackingHelper.trackRecentSavedRemoveClick();
    }

    /**
     * The boxed Integer is forwarded as is, so a null count reaches the delegate unchanged.
     */
    public void trackRecentSavedRemoveAllClick(Integer numberOfDeleted) {

        atInternetTrackingHelper.trackRecentSavedRemoveAllClick(numberOfDeleted);
    }

    public void trackTechnicalSheetImpression(From from) {

        atInternetTrackingHelper.trackTechnicalSheetImpression(from);
    }

    public void trackPageMyAlerts(boolean isLogged) {

        atInternetTrackingHelper.trackPageMyAlerts(isLogged);
    }

    public void trackNewAlertResearchBundledClick() {

        atInternetTrackingHelper.trackNewAlertResearchBundledClick();
    }

    /**
     * Maps onto the delegate's tagDirectionConversion, keeping the argument order withPhone,
     * geoloc.
     */
    public void trackMapDirectionClick(boolean withPhone, boolean geoloc) {

        atInternetTrackingHelper.tagDirectionConversion(withPhone, geoloc);
    }

    public void trackNewAlertClick() {

        atInternetTrackingHelper.trackNewAlertClick();
    }

    public void trackAlertDeleteClick() {

        atInternetTrackingHelper.trackAlertDeleteClick();
    }

    public void trackPhoto360Click() {

        atInternetTrackingHelper.trackPhoto360Click();
    }

    public void trackPhotoInCarClick() {

        atInternetTrackingHelper.trackPhotoInCarClick();
    }

    public void trackDisconnectClick() {

        atInternetTrackingHelper.trackDisconnectClick();
    }

    public void trackConnectFromMenuClick() {

        atInternetTrackingHelper.trackConnectFromMenuClick();
    }

    public void trackConnectFromFavoritesClick() {

        atInternetTrackingHelper.trackConnectFromFavoritesClick();
    }

    public void trackLoginPage() {

        atInternetTrackingHelper.trackLoginPage();
    }

    public void trackCreateAccountClick() {

        atInternetTrackingHelper.trackCreateAccountClick();
    }

    public void trackLoginClick() {

        atInternetTrackingHelper.trackLoginClick();
    }

    public void trackCreateAccountPage() {

        atInternetTrackingHelper.trackCreateAccountPage();
    }

    public void trackConfirmCreateAccountClick() {

        atInternetTrackingHelper.trackConfirmCreateAccountClick();
    }

    public void trackSimilarAnnounceClick() {

        atInternetTrackingHelper.trackSimilarAnnounceClick();
    }

    public void trackPropulseImpression(@NotNull Propulse propulsePriceEvolution) {

        atInternetTrackingHelper.trackPropulseImpression(propulsePriceEvolution);
    }

    public void trackPropulseClick(@NotNull Propulse propulsePriceEvolution) {

        atInternetTrackingHelper.trackPropulseClick(propulsePriceEvolution);
    }

    public void trackPriceEvol() {

        atInternetTrackingHelper.trackPriceEvol();
    }

    public void trackClickPriceEvol(boolean hasEvol) {

        atInternetTrackingHelper.trackClickPriceEvol(hasEvol);
    }

    public void trackPriceDetailPro() {

        atInternetTrackingHelper.trackPriceDetailPro();
    }

    public void trackClickMoreCriterias(String pageName, boolean inList) {

        atInternetTrackingHelper.trackClickMoreCriterias(pageName, inList);
    }

    /**
     * Builds a tracking label of the form "sortkey_order" from localized resources. For example,
     * sort text "Année" and order text "Décroissant" become "année_décroissant", then
     * "annee_decroissant" after normalizing and stripping.
     */
    public void trackClickAnnounceSort(SortConfiguration sortConfiguration) {

        // The sort key supplies its own label resource, so the tracked text follows that key's
        // displayed label.
        int sortResId = sortConfiguration.getSortKey().getLabelResId();
        // Only ORDER_ASC selects the ascending label; every other order value falls through to
        // R.string.order_desc.
        int orderResId = sortConfiguration.getSortOrder() == SortConfiguration.ORDER_ASC ?
                R.string.order_asc : R.string.order_desc;
        // Lowercasing happens before concatenation, so both halves of the label are lowercase.
        String sortLabel = context.getString(sortResId).toLowerCase();
        String orderLabel = context.getString(orderResId).toLowerCase();
        // NFD decomposition splits an accented letter into its base letter plus a combining mark.
        // Without it, the next step would drop the whole letter, turning "décroissant" into
        // "dcroissant" instead of "decroissant".
        sortLabel = Normalizer.normalize(sortLabel + "_" + orderLabel, Normalizer.Form.NFD);
        // Removes every character outside the 0–127 ASCII range, including the combining marks
        // left by NFD; the underscore separator survives.
        sortLabel = sortLabel.replaceAll("[^\\p{ASCII}]", "");
        atInternetTrackingHelper.trackClickSortListing(sortLabel);
    }

    public void trackClickAnnounceFilter() {

        atInternetTrackingHelper.trackClickFilterListing();
    }

    public void trackClickAnnounceShare(From from) {

        atInternetTrackingHelper.trackClickShareAnnounce(from);
    }

    public void trackClickAnnounceAddFavorite(From from) {

        atInternetTrackingHelper.trackClickAddToFavorite(from);
    }

    public void trackClickAnnounceDeleteFavorite(From from) {

        atInternetTrackingHelper.trackClickDeleteFavorite(from);
    }

    public void trackClickSaveSearch() {

        atInternetTrackingHelper.trackClickSaveResearch();
    }

    public void trackClickSaveSearchOk() {

        atInternetTrackingHelper.trackClickSaveResearchOk();
    }

    public void trackClickAnnounceShowQuotation(From from) {

        atInternetTrackingHelper.trackClickShowAnnounceQuotation(from);
    }

    /**
     * The parameters arrive as (count, from), but the delegate takes them in the order (from,
     * count).
     */
    public void trackDisplayPhoto(int count, From from) {

        atInternetTrackingHelper.trackClickDisplayPhoto(from, count);
    }

    public void trackClickAnnounceShowroom(From from) {

        atInternetTrackingHelper.trackClickShowroom(from);
    }

    public void trackClickAnnounceAutoviza(From from) {

        atInternetTrackingHelper.trackClickAutoviza(from);
    }

    public void trackClickAnnounceReport(From from) {

        atInternetTrackingHelper.trackClickReport(from);
    }

    public void trackClickSwipeLeft(From from) {

        atInternetTrackingHelper.trackSwipeLeft(from);
    }

    public void trackClickSwipeRight(From from) {

        atInternetTrackingHelper.trackSwipeRight(from);
    }

    /**
     * The anywhere and afr flags are passed in the same order here and in the map, mail and
     * direction methods below.
     */
    public void trackClickAnnounceCall(From from, boolean anywhere, boolean afr) {

        atInternetTrackingHelper.trackClickCall(from, anywhere, afr);
    }

    public void trackClickAnnounceMap(From from, boolean anywhere, boolean afr) {

        atInternetTrackingHelper.trackClickMap(from, anywhere, afr);
    }

    public void trackClickAnnounceMail(From from, boolean anywhere, boolean afr) {

        atInternetTrackingHelper.trackClickMail(from, anywhere, afr);
    }

    public void trackClickAnnounceDirection(From from, boolean anywhere, boolean afr) {

        atInternetTrackingHelper.trackClickDirection(from, anywhere, afr);
    }

    public void trackClickFavoriteRemoveAll() {

        atInternetTrackingHelper.trackClickRemoveAllFavorites();
    }

    public void trackClickFavoriteRemove() {

        atInternetTrackingHelper.trackClickRemoveFavorite();
    }

    public void trackClickQuotationFilter() {

        atInternetTrackingHelper.trackClickFilterListingQuotation();
    }

    /**
     * Builds the label exactly as trackClickAnnounceSort does, with the same ascending fallback,
     * NFD step and ASCII stripping. Only the delegate event differs, which here is the quotation
     * listing sort.
     */
    public void trackClickQuotationSort(SortConfiguration sortConfiguration) {

        int sortResId = sortConfiguration.getSortKey().getLabelResId();
        int orderResId = sortConfiguration.getSortOrder() == SortConfiguration.ORDER_ASC ?
                R.string.order_asc : R.string.order_desc;
        String sortLabel = context.getString(sortResId).toLowerCase();
        String orderLabel = context.getString(orderResId).toLowerCase();
        sortLabel = Normalizer.normalize(sortLabel + "_" + orderLabel, Normalizer.Form.NFD);
        sortLabel = sortLabel.replaceAll("[^\\p{ASCII}]", "");
        atInternetTrackingHelper.trackClickSortListingQuotation(sortLabel);
    }

    public void trackClickInfoQuotation() {

        atInternetTrackingHelper.trackClickInfoQuotation();
    }

    public void trackClickInfoQuotationTrust() {

        atInternetTrackingHelper.trackClickInfoQuotationTrust();
    }

    /**
     * Only from.lvl2 is forwarded, not the From itself, so a null from throws a
     * NullPointerException here before the delegate is reached.
     */
    public void trackDeepLinking(String landingPageName, From from, String deeplinkSource) {

        atInternetTrackingHelper.trackDeepLinking(landingPageName, from.lvl2, deeplinkSource);
    }

    public void trackRatingPro(String origin, String shortname, String rating) {

        atInternetTrackingHelper.trackClickRatingPro(origin, shortname, rating);
    }

    public void trackGarageScoreBoostVO(String label, String campagnId) {

        atInternetTrackingHelper.trackClickGarageScoreBoostVo(label, campagnId);
    }

    public void trackGarageScorePropulse(String label, String campagnName, String campagnId) {

        atInternetTrackingHelper.trackClickGarageScorePropulse(label, campagnName, campagnId);
    }

    /**
     * Forwards to the delegate method named trackPageBootVo, with the label and campaign id in the
     * same order.
     */
    public void trackPageBoostVo(String label, String campagnId) {

        atInternetTrackingHelper.trackPageBootVo(label, campagnId);
    }

    public void trackClickBoostVo(String label, String campagnId) {

        atInternetTrackingHelper.trackClickBoostVo(label, campagnId);
    }

    public void trackClickShowcaseBoostVo(String label) {

        atInternetTrackingHelper.trackClickShowcaseBoostVo(label);
    }

    public void trackClickInspection(From from) {

        atInternetTrackingHelper.trackClickInfoInspection(from);
    }

    public void trackClickInfoMileage(From from) {

        atInternetTrackingHelper.trackClickInfoMileage(from);
    }

    public void trackClickInfoWarranty(From from) {

        atInternetTrackingHelper.trackClickInfoWarranty(from);
    }

    public void trackClickInfoFirstHand(From from) {

        atInternetTrackingHelper.trackClickInfoFirstHand(from);
    }

    public void trackClickInfoNbOwners(From from) {

        atInternetTrackingHelper.trackClickInfoNbOwners(from);
    }

    /**
     * The badge is forwarded unchanged together with the origin; the delegate decides what is
     * taken from it.
     */
    public void trackClickInfoGoodDealBadge(GoodDealBadge badge, From from) {

        atInternetTrackingHelper.trackClickInfoGoodDealBadge(badge, from);
    }

    public void trackClickInfoCritAir(From from) {

        atInternetTrackingHelper.trackClickInfoCritAir(from);
    }

    public void trackClickInfoStandard(From from) {

        atInternetTrackingHelper.trackClickInfoStandard(from);
    }

    public void trackClickInfoCo2(From from) {

        atInternetTrackingHelper.trackClickInfoCo2(from);
    }

    public void trackClickInfoConversion(From from) {

        atInternetTrackingHelper.trackClickInfoConversion(from);
    }

    /**
     * Passes the user id and the hasGoldenShop flag straight to the delegate, which owns any login
     * state; this class stores neither.
     */
    public void setLogin(String idUser, boolean hasGoldenShop) {

        atInternetTrackingHelper.setLogin(idUser, hasGoldenShop);
    }

    /**
     * Takes no arguments; clearing the login is left entirely to the delegate.
     */
    public void setLogout() {

        atInternetTrackingHelper.setLogout();
    }

    public void trackAccountAnnounce() {

        atInternetTrackingHelper.trackAccountAnnounce();
    }

    public void trackClickSeeAnnounce(From from) {

        atInternetTrackingHelper.trackClickSeeAnnounce(from);
    }

    public void trackClickRenewAnnounce(From from) {

        atInternetTrackingHelper.trackClickRenewAnnounce(from);
    }

    public void trackClickModifyAnnounce(From from) {

        atInternetTrackingHelper.trackClickModifyAnnounce(from);
    }

    public void trackClickDeleteAnnounce(From from) {

        atInternetTrackingHelper.trackClickDeleteAnnounce(from);
    }
}
