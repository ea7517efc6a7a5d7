/*
 * Sends analytics hits to the AT Internet tracker: screen views, gestures, publisher impressions
 * and touches, and visitor identity. Each public method builds a label and a level-two id, then
 * pushes a lambda onto a relay. The relay runs every queued lambda one after another on the
 * injected scheduler, so tracker calls never run on the caller's thread. Custom variables are
 * collected as (index, value) pairs by the nested indicator builders and written to the tracker
 * just before the screen view they go with. Exceptions thrown by a queued lambda are logged and
 * reported, and later calls keep running.
 */
package fr.evviro.lacentrale.service.tracking

import android.content.Context
import android.util.Log
import com.atinternet.tracker.CustomVar
import com.atinternet.tracker.Tracker
import com.jakewharton.rxrelay.PublishRelay
import fr.evviro.common.core.logging.CrashlyticsLogger
import fr.evviro.lacentrale.core.json.GoodDealBadge
import fr.evviro.lacentrale.core.location.LocationManager
import fr.evviro.lacentrale.service.propulse.Propulse
import fr.evviro.lacentrale.service.tracking.ATInternet.From
import fr.evviro.lacentrale.utils.VerticalCategoryUtils
import java.text.Normalizer
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils
import rx.Scheduler
import timber.log.Timber

@Singleton
class ATInternetTrackingHelper @Inject constructor(
    private val tracker: Tracker,
    @Named("ATInternetScheduler") private val atInternetScheduler: Scheduler,
    private val context: Context
) {

    /**
     * Carries tracker work as lambdas from any caller to the single subscriber set up in init;
     * nothing pushed here runs until that subscriber receives it on the scheduler.
     */
    private val relay = PublishRelay.create<() -> Unit>()

    /**
     * Must stay after the relay property: Kotlin runs property initialisers and init blocks top to
     * bottom, so moving this block above it would subscribe on a relay that is still null.
     */
    init {
        // Every tracking call is run in order on the ATInternet scheduler
        relay.observeOn(atInternetScheduler)
                .subscribe({
                    // Catching here keeps a failing lambda from reaching the subscriber's error
                    // path, which would end the subscription and leave every later tracking call
                    // unprocessed.
                    try {
                        it.invoke()
                    } catch (e: Exception) {
                        relayError(e)
                    }
                }, {
                    // Reaching this handler means the subscription has ended, so lambdas pushed on
                    // the relay afterwards are no longer run.
                    relayError(it)
                })
    }

    /**
     * Shared sink for both failure paths: logs through Timber and forwards to Crashlytics, running
     * on the scheduler thread and never rethrowing.
     */
    private fun relayError(e: Throwable) {
        Timber.e(e, "AtInternetTrackingHelper error")
        CrashlyticsLogger.logException(e)
    }
    companion object {
        /**
         * Level-two ids passed to setLevel2 on gestures and screens; the ad-detail methods take
         * theirs from From.lvl2 instead.
         */
        const val LVL2_HOME = 1
        const val LVL2_SEARCH = 2
        const val LVL2_FAVORITE = 3
        const val LVL2_DIVERS = 4
        const val LVL2_ACCOUNT = 5
        const val LVL2_QUOTATION = 6
        const val LVL2_MY_SEARCH = 7
        const val LVL2_TECHNICAL = 8

        /** Get a valid xiti string from several values  */
        private fun getFormattedValues(capitalize: Boolean, vararg valuesArgs: String): String? {
            // ArrayUtils.removeElement drops the first null entry it finds, which matters when
            // Java callers pass nulls despite the Kotlin type. An argument list that ends up empty
            // yields null, and addIfPresent then ignores it.
            val values = ArrayUtils.removeElement(valuesArgs, null)
            if (values.isEmpty()) {
                return null
            }
            // Lowercasing first means capitalize raises only the first character, e.g. "PEUGEOT"
            // becomes "Peugeot", while false gives "peugeot".
            for (i in values.indices) {
                if (capitalize) {
                    values[i] = StringUtils.capitalize(values[i].toLowerCase())
                } else {
                    values[i] = values[i].toLowerCase()
                }
            }
            // Joined, bracketed and cleaned in this order. For example, capitalize true with
            // "Citroën", "C4 Picasso" gives "[Citroën--C4_picasso]". NFD then splits "ë" into "e"
            // plus a combining mark, which the ASCII filter removes, giving
            // "[Citroen--C4_picasso]".
            var value = java.lang.String.join("--", values.toList())
            value = "[" + value.replace(" ".toRegex(), "_") + "]"
            // Normalising before the filter is what keeps an accented letter as its base letter;
            // filtering alone would delete the whole letter.
            value = Normalizer.normalize(value, Normalizer.Form.NFD)
            value = value.replace("[^\\p{ASCII}]".toRegex(), "")
            return value
        }

        /** Get every values in uppercase, format parenthesis and whitespace  */
        private fun getAllCapsFormattedValues(vararg valuesArgs: String): String? {
            // Same null and empty handling as getFormattedValues, but every value is uppercased,
            // e.g. "Île de France" gives "[ILE_DE_FRANCE]".
            val values = ArrayUtils.removeElement(valuesArgs, null)
            if (values.isEmpty()) {
                return null
            }
            for (i in values.indices) {
                values[i] = values[i].toUpperCase()
            }
            var value = java.lang.String.join("--", values.toList())
            value = "[" + value.replace(" ".toRegex(), "_") + "]"
            value = Normalizer.normalize(value, Normalizer.Form.NFD)
            value = value.replace("[^\\p{ASCII}]".toRegex(), "")
            return value
        }

        /**
         * Keeps case, spaces and accents, and only trims trailing underscores before adding
         * brackets: "auto_" gives "[auto]" and "Renault|Clio" gives "[Renault|Clio]".
         */
        private fun getMakeModelFormattedValue(value: String): String {
            return "[" + value.replace("_+$".toRegex(), "") + "]"
        }
    }

    /**
     * Collects screen-level custom variables at fixed indices 1 to 9, the shape taken by the
     * pageIndicators argument of sendPageWithName; every setter returns this for chaining.
     */
    class ScreenIndicators {

        private val indicators = ArrayList<Pair<Int, String?>>()

        /**
         * Returns the builder's own list rather than a copy, so changes made through either are
         * seen by both.
         */
        fun build(): MutableList<Pair<Int, String?>> {
            return indicators
        }

        /**
         * Each category is formatted separately, then all are joined with "--", e.g. "voiture",
         * "SUV" gives "[Voiture--Suv]".
         */
        fun withCategories(vararg categories: String): ScreenIndicators {
            addIfPresent(indicators, 1, getFormattedValues(true, *categories))
            return this
        }

        fun withBrand(brand: String): ScreenIndicators {
            addIfPresent(indicators, 2, getFormattedValues(true, brand))
            return this
        }

        fun withModel(model: String): ScreenIndicators {
            addIfPresent(indicators, 3, getFormattedValues(true, model))
            return this
        }

        fun withEnergy(energy: String): ScreenIndicators {
            addIfPresent(indicators, 4, getFormattedValues(true, energy))
            return this
        }

        fun withPower(power: String): ScreenIndicators {
            addIfPresent(indicators, 5, getFormattedValues(true, power))
            return this
        }

        fun withGearBox(gearBox: String): ScreenIndicators {
            addIfPresent(indicators, 6, getFormattedValues(true, gearBox))
            return this
        }

        fun withCommercialModel(commercialModel: String): ScreenIndicators {
            addIfPresent(indicators, 7, getFormattedValues(true, commercialModel))
            return this
        }

        /**
         * Unlike the other fields, the version is only lowercased and never capitalised, so "1.6
         * HDi" becomes "[1.6_hdi]".
         */
        fun withVersion(version: String): ScreenIndicators {
            addIfPresent(indicators, 8, getFormattedValues(false, version))
            return this
        }

        /**
         * The year is stored raw, without brackets or formatting, unlike every other value in this
         * builder.
         */
        fun withYear(year: String): ScreenIndicators {
            addIfPresent(indicators, 9, year)
            return this
        }

        /**
         * Skips null, empty and "-1" values, so an unknown field leaves its index out instead of
         * sending a placeholder.
         */
        private fun addIfPresent(indicators: MutableList<Pair<Int, String?>>, index: Int, data: String?) {
            if (!data.isNullOrEmpty() && data != "-1") {
                indicators.add(Pair(index, data))
            }
        }

    }

    /**
     * Collects app-level custom variables at fixed indices 38, 22, 43, 49, 15, 7 and 36,
     * formatting each in its setter. build hands back the live list, so callers may append raw
     * pairs afterwards.
     */
    class AppIndicators {
        private val indicators = ArrayList<Pair<Int, String?>>()

        fun withPage(): AppIndicators {
            addIfPresent(indicators, 38, "[DetailTech]")
            return this
        }

        /**
         * Expects a code from getVertical; its "-1" for an unknown category is dropped by
         * addIfPresent, so indicator 22 is then absent.
         */
        fun withVertical(vertical: String): AppIndicators {
            addIfPresent(indicators, 22, vertical)
            return this
        }

        fun withCategories(categories: String): AppIndicators {
            addIfPresent(indicators, 43, getMakeModelFormattedValue(categories))
            return this
        }

        /**
         * A missing model is sent as "NA": "Renault" with a null model gives "[Renault|NA]", and
         * "Renault", "Clio" gives "[Renault|Clio]".
         */
        fun withBrandModel(brand: String, model: String?): AppIndicators {
            addIfPresent(indicators, 49, getMakeModelFormattedValue(brand + '|' + (model ?: "NA")))
            return this
        }

        fun withGeneration(generation: String): AppIndicators {
            addIfPresent(indicators, 15, getMakeModelFormattedValue(generation))
            return this
        }

        /**
         * Always adds a value, because neither "1" nor "0" is empty or "-1".
         */
        fun withLocation(enabled: Boolean): AppIndicators {
            addIfPresent(indicators, 7, if (enabled) "1" else "0")
            return this
        }

        /**
         * The bracketed form is never empty, so this is always added: "2015" gives "[2015_NA]",
         * and an empty year still gives "[_NA]".
         */
        fun withYear(year: String): AppIndicators {
            addIfPresent(indicators, 36, "[${year}_NA]")
            return this
        }

        fun build(): MutableList<Pair<Int, String?>> {
            return indicators
        }

        /**
         * Same filter as in ScreenIndicators: null, empty and "-1" values are skipped.
         */
        private fun addIfPresent(indicators: MutableList<Pair<Int, String?>>, index: Int, data: String?) {
            if (!data.isNullOrEmpty() && data != "-1") {
                indicators.add(Pair(index, data))
            }
        }
    }

    /**
     * Identifies the visitor with category 1 for professional accounts and 2 otherwise, queued in
     * order with every other tracking call.
     */
    fun setLogin(userCorrelationId: String, isPro: Boolean) {
        relay.call {
            tracker.IdentifiedVisitor()
                    .set(userCorrelationId, if (isPro) 1 else 2)
        }
    }

    fun setLogout() {
        relay.call {
            tracker.IdentifiedVisitor()
                    .unset()
        }
    }

    fun trackRatingCloseClick() {
        sendActionClickForPageWithName("notez_application::croix_fermer", LVL2_DIVERS)
    }

    fun trackRatingSatisfiedClick() {
        sendActionClickForPageWithName("notez_application::oui", LVL2_DIVERS)
    }

    fun trackRatingDissatisfiedClick() {
        sendActionClickForPageWithName("notez_application::non", LVL2_DIVERS)
    }

    fun trackRatingDontDisplayClick() {
        sendActionClickForPageWithName("notez_application::ne_plus_afficher", LVL2_DIVERS)
    }

    fun trackAboutPage(locationEnabled: Boolean) {
        // Only the location indicator (index 7) is attached to this page.
        sendPageWithName("Informations", LVL2_DIVERS, AppIndicators().withLocation(locationEnabled).build(), null)
    }

    fun trackMaVoitureCashClick(origin: String) {
        // Only the campaign and creation are set; every other publisher field is passed as null.
        sendPublisherTouch("[MVC]", origin, null, null, null, null, null, null)
    }

    fun trackMaVoitureCashImpression(origin: String, sendImpression: Boolean) {
        // With sendImpression false, the publisher builder calls still run on the scheduler, but
        // no impression is sent.
        sendPublisherImpression("[MVC]", origin, null, null, null, null, null, null, sendImpression)
    }

    fun trackAboutAppReviewClick() {
        sendExitClickForPageWithName("Informations::noter_application", LVL2_DIVERS)
    }

    fun trackAboutShareClick() {
        sendExitClickForPageWithName("Informations::recommander_ami", LVL2_DIVERS)
    }

    fun trackAboutWebsiteClick() {
        sendExitClickForPageWithName("Informations::acceder_site_LC_valider", LVL2_DIVERS)
    }

    fun trackOptionSearchClick(option: String) {
        // The option text is inserted as given, e.g. "prix" gives "RechercheOption::prix".
        val gesture = String.format("RechercheOption::%s", option)
        sendActionClickForPageWithName(gesture, LVL2_SEARCH)
    }

    fun trackPostAdClick() {
        sendExitClickForPageWithName("Vendre::deposer_une_annonce_valider", LVL2_DIVERS)
    }

    fun trackRecentSearchesPage() {
        // An empty builder is used only for its list, so the pairs added below skip the
        // addIfPresent filter.
        val indicators = AppIndicators().build()
        // Location state is read on the caller's thread when this method runs, not when the queued
        // call executes.
        val locationIndicator = if (LocationManager.IsLocationEnabled(context)) "1" else "0"
        indicators.add(Pair(7, locationIndicator))
        indicators.add(Pair(38, "[Mes_recherches::recentes]"))
        sendPageWithName("Mes_recherches::recentes", LVL2_MY_SEARCH, indicators, null)
    }

    fun trackRecentSearchesRemoveClick() {
        sendActionClickForPageWithName("Mes_recherches_recentes::Effacer_un", LVL2_MY_SEARCH)
    }

    fun trackRecentSearchesRemoveAllClick() {
        sendActionClickForPageWithName("Mes_recherches_recentes::Effacer_tout", LVL2_MY_SEARCH)
    }

    fun trackSavedSearchesPage() {
        val indicators = AppIndicators().build()
        val locationIndicator = if (LocationManager.IsLocationEnabled(context)) "1" else "0"
        indicators.add(Pair(7, locationIndicator))
        indicators.add(Pair(38, "[Mes_recherches::enregistrees]"))
        sendPageWithName("Mes_recherches::enregistrees", LVL2_MY_SEARCH, indicators, null)
    }

    fun trackRecentSavedRemoveClick() {
        sendActionClickForPageWithName("Mes_recherches_enregistrees::Effacer_un_1", LVL2_MY_SEARCH)
    }

    fun trackRecentSavedRemoveAllClick(number: Int) {
        // The count is inserted as text, e.g. 3 gives
        // "Mes_recherches_enregistrees::Effacer_tout_3".
        sendActionClickForPageWithName(String.format("Mes_recherches_enregistrees::Effacer_tout_%s", number), LVL2_MY_SEARCH)
    }

    fun trackTechnicalSheetClick(from: From) {
        // Only FAVORITE maps to the favourites level; every other From value is reported under
        // search.
        val lvl2: Int = if (from == From.FAVORITE) LVL2_FAVORITE else LVL2_SEARCH
        sendActionClickForPageWithName("DetailPA::Fiche_technique_du_vehicule::clics", lvl2)
    }

    fun trackTechnicalSheetImpression(from: From) {
        val lvl2: Int = if (from == From.FAVORITE) LVL2_FAVORITE else LVL2_SEARCH
        sendActionClickForPageWithName("DetailPA::Fiche_technique_du_vehicule::affichages", lvl2)
    }

    /**
     * Example: category "auto" sets indicator 22 to "1", and brand "Renault" with model "Clio"
     * sets 49 to "[Renault|Clio]". Year "2015" sets 36 to "[2015_NA]". If the second half of the
     * combined category string is empty, the trailing "_" is trimmed by
     * getMakeModelFormattedValue.
     */
    fun trackTechnicalSheetPage(category: String, vehicleCategory: String, brand: String, model: String, generation: String, energy: String, power: String, gearbox: String, commercialModel: String, version: String, year: String, locationEnabled: Boolean) {
        sendPageWithName("DetailTech",
            LVL2_TECHNICAL,
            AppIndicators()
                .withPage()
                .withVertical(getVertical(category))
                .withCategories(VerticalCategoryUtils.getVerticalString(category) + "_" + VerticalCategoryUtils.getCategory(vehicleCategory))
                .withBrandModel(brand, model)
                .withGeneration(generation)
                .withLocation(locationEnabled)
                .withYear(year)
                .build(),
            null)
    }

    fun trackNewAlertResearchBundledClick() {
        sendActionClickForPageWithName("NewAlerte::popinEnregistrer", LVL2_SEARCH)
    }

    fun trackNewAlertClick() {
        sendActionClickForPageWithName("NewAlerte::ListingPA", LVL2_SEARCH)
    }

    fun trackAlertDeleteClick() {
        sendActionClickForPageWithName("NewAlerte::supprimer", LVL2_SEARCH)
    }

    fun trackPhoto360Click() {
        sendActionClickForPageWithName("DetailPA::photo_360", LVL2_SEARCH)
    }

    fun trackPhotoInCarClick() {
        sendActionClickForPageWithName("DetailPA::photo_incar", LVL2_SEARCH)
    }

    fun trackPropulseClick(propulse: Propulse) {
        // Takes the first three keys of topMakes in the map's iteration order and pads missing
        // ones with "NA". For example, keys "Peugeot" and "Renault" give "Peugeot_Renault_NA"; any
        // keys beyond the third are ignored.
        val advertName = (0..2).joinToString("_") {
            propulse.topMakes.keys.elementAtOrElse(it) { "NA" }
        }

        sendActionClickForPageWithName("Propulse_Clics::${propulse.customerReference}::$advertName", LVL2_SEARCH)
    }

    /**
     * A first click queues two gestures, the first-click one before the level one. Here the flag
     * selects level two, the reverse of the firstLevel flag in trackClickCall and its siblings.
     */
    fun tagDirectionConversion(isFirst: Boolean, isLevelTwo: Boolean) {
        if (isFirst) {
            sendActionClickForPageWithName("Conversion_1er_clic::Itineraire", LVL2_SEARCH)
        }
        val level = if (isLevelTwo) "Conversion_niveau_2::" else "Conversion_niveau_1::"
        sendActionClickForPageWithName(level + "Itineraire", LVL2_SEARCH)
    }

    fun trackSimilarAnnounceClick() {
        sendNavigationClickForPageWithName("DetailCote::AnnonceSimilaire", LVL2_QUOTATION)
    }

    fun trackPropulseImpression(propulse: Propulse) {
        val advertName = (0..2).joinToString("_") {
            propulse.topMakes.keys.elementAtOrElse(it) { "NA" }
        }

        // "GS" when a pro rating is present and "NA" otherwise, appended as the last label
        // segment.
        val garageScoreStatus = if (propulse.proRating != null) "GS" else "NA"

        sendActionClickForPageWithName("Propulse_Impressions::${propulse.customerReference}::$advertName::$garageScoreStatus", LVL2_SEARCH)
    }

    fun trackRatingDisplay() {
        // Sends the rating popin as a publisher impression directly, without the
        // sendPublisherImpression helper.
        relay.call {
            tracker.Publishers()
                    .add("[PopinNotezAppli]")
                    .sendImpression()
        }
    }

    fun trackPageMyAlerts(startedFromPush: Boolean) {
        // The campaign, the xtor parameter and the page view all run inside one queued call, so
        // the campaign is registered before the view is sent. sendPageWithNameFunc is called
        // directly because this code is already on the scheduler.
        relay.call {
            val indicators = AppIndicators().build()
            indicators.add(Pair(38, "[MesAlertes]"))

            if (startedFromPush) {
                tracker.Campaigns().add("AD-2052")
                tracker.setParam("xtor", "AD-2052")
            }

            sendPageWithNameFunc("MesAlertes", LVL2_DIVERS, indicators, null)
        }
    }

    fun trackClickMoreCriterias(category: String, more: Boolean) {
        // For example, category "auto" with more true gives "Home_auto::Plus_de_critere".
        val homeAction = "Home_" + category + (if (more) "::Plus_de_critere" else "::Moins_de_critere")
        sendActionClickForPageWithName(homeAction, LVL2_HOME)
    }

    fun trackClickFilterListing() {
        sendActionClickForPageWithName("ListingPA::Filtre", LVL2_SEARCH)
    }

    fun trackClickSortListing(sortConfiguration: String) {
        sendActionClickForPageWithName("ListingPA::Tri::$sortConfiguration", LVL2_SEARCH)
    }

    fun trackClickSaveResearch() {
        sendActionClickForPageWithName("ListingPA::Enregistrement_recherche", LVL2_SEARCH)
    }

    fun trackClickSaveResearchOk() {
        sendActionClickForPageWithName("ListingPA::Enregistrement_recherche_OK", LVL2_SEARCH)
    }

    fun trackPriceEvol() {
        // Built by hand rather than through AppIndicators, so only indicator 38 goes with this
        // page and no location value.
        val indicators: MutableList<Pair<Int, String?>> = ArrayList()
        indicators.add(Pair(38, "[DetailPA::evol_prix]"))
        sendPageWithName("DetailPA::evol_prix", LVL2_SEARCH, indicators, null)
    }

    fun trackClickPriceEvol(isPicto: Boolean) {
        val viaPicto = if (isPicto) "::picto" else ""
        sendActionClickForPageWithName("DetailPA::evol_prix$viaPicto", LVL2_SEARCH)
    }

    fun trackPriceDetailPro() {
        val indicators: MutableList<Pair<Int, String?>> = ArrayList()
        indicators.add(Pair(38, "[DetailPDV]"))
        sendPageWithName("DetailPDV", LVL2_SEARCH, indicators, null)
    }

    fun trackClickRatingPro(note: String, stars: String, nbAvis: String) {
        // Values are joined with "_" exactly as passed, e.g. "4.5", "5", "120" gives
        // "GS::all_DetailPA_4.5_5_120".
        sendActionClickForPageWithName("GS::all_DetailPA_" + note + "_" + stars + "_" + nbAvis, LVL2_SEARCH)
    }

    fun trackClickGarageScorePropulse(customerRef: String, stars: String, nbAvis: String) {
        // The customer reference, stars and review count are inserted as given, with a fixed "NA"
        // segment before the stars.
        val gesture = String.format("Propulse_GS::%s::NA_%s_%s", customerRef, stars, nbAvis)
        sendExitClickForPageWithName(gesture, LVL2_SEARCH)
    }

    fun trackClickGarageScoreBoostVo(stars: String, nbAvis: String) {
        val gesture = String.format("BoostVO::GS::NA_%s_%s", stars, nbAvis)
        sendExitClickForPageWithName(gesture, LVL2_SEARCH)
    }

    fun trackClickShowAnnounceQuotation(from: From) {
        // The level two comes from the caller's From value rather than a fixed constant.
        sendActionClickForPageWithName("DetailPA::Voir_cote", from.lvl2)
    }

    fun trackClickShareAnnounce(from: From) {
        sendActionClickForPageWithName("DetailPA::Partracke_annonce::menu", from.lvl2)
    }

    fun trackClickAddToFavorite(from: From) {
        sendActionClickForPageWithName("DetailPA::ajout_favoris", from.lvl2)
    }

    fun trackClickDeleteFavorite(from: From) {
        sendActionClickForPageWithName("DetailPA::suppression_favoris", from.lvl2)
    }

    fun trackClickDisplayPhoto(from: From, orientation: Int) {
        // Only orientation 1 maps to Vertical; any other value reports Horizontal.
        val direction = "DetailPA::Photo::" + if (orientation == 1) "Vertical" else "Horizontal"
        sendActionClickForPageWithName(direction, from.lvl2)
    }

    fun trackClickShowroom(from: From) {
        sendExitClickForPageWithName("DetailPA::Infos::SortieVersMiniSite", from.lvl2)
    }

    fun trackClickAutoviza(from: From) {
        sendActionClickForPageWithName("DetailPA::Autoviza", from.lvl2)
    }

    fun trackClickReport(from: From) {
        sendActionClickForPageWithName("DetailPA::signalement_annonce::menu", from.lvl2)
    }

    fun trackSwipeRight(from: From) {
        sendActionClickForPageWithName("DetailPA::Navigation_swype::precedente", from.lvl2)
    }

    fun trackSwipeLeft(from: From) {
        sendActionClickForPageWithName("DetailPA::Navigation_swype::suivante", from.lvl2)
    }

    /**
     * Same two-step pattern as tagDirectionConversion, but here the flag is reversed: firstLevel
     * true gives "Conversion_niveau_1::Telephone".
     */
    fun trackClickCall(from: From, firstClick: Boolean, firstLevel: Boolean) {
        if (firstClick) {
            sendActionClickForPageWithName("Conversion_1er_clic::Telephone", from.lvl2)
        }
        val level = if (firstLevel) "Conversion_niveau_1" else "Conversion_niveau_2"
        sendActionClickForPageWithName("$level::Telephone", from.lvl2)
    }

    fun trackClickMap(from: From, firstClick: Boolean, firstLevel: Boolean) {
        if (firstClick) {
            sendActionClickForPageWithName("Conversion_1er_clic::Plan", from.lvl2)
        }
        val level = if (firstLevel) "Conversion_niveau_1" else "Conversion_niveau_2"
        sendActionClickForPageWithName("$level::Plan", from.lvl2)
    }

    fun trackClickMail(from: From, firstClick: Boolean, firstLevel: Boolean) {
        if (firstClick) {
            sendActionClickForPageWithName("Conversion_1er_clic::Mail", from.lvl2)
        }
        val level = if (firstLevel) "Conversion_niveau_1" else "Conversion_niveau_2"
        sendActionClickForPageWithName("$level::Mail", from.lvl2)
    }

    fun trackClickDirection(from: From, firstClick: Boolean, firstLevel: Boolean) {
        if (firstClick) {
            sendActionClickForPageWithName("Conversion_1er_clic::Itineraire", from.lvl2)
        }
        val level = if (firstLevel) "Conversion_niveau_1" else "Conversion_niveau_2"
        sendActionClickForPageWithName("$level::Itineraire", from.lvl2)
    }

    fun trackClickRemoveFavorite() {
        sendActionClickForPageWithName("ListingPA::Effacer_un", LVL2_FAVORITE)
    }

    fun trackClickRemoveAllFavorites() {
        sendActionClickForPageWithName("ListingPA::Effacer_tout", LVL2_FAVORITE)
    }

    fun trackClickFilterListingQuotation() {
        sendActionClickForPageWithName("ListingCote::Filtre", LVL2_QUOTATION)
    }

    fun trackClickSortListingQuotation(sortConfiguration: String) {
        sendActionClickForPageWithName("ListingCote::Tri::$sortConfiguration", LVL2_QUOTATION)
    }

    fun trackClickInfoQuotation() {
        sendActionClickForPageWithName("DetailCote::cote", LVL2_QUOTATION)
    }

    fun trackClickInfoQuotationTrust() {
        sendActionClickForPageWithName("DetailCote::indice_confiance", LVL2_QUOTATION)
    }

    fun trackPageBootVo(announceId: String, clientId: String) {
        sendActionClickForPageWithName("BoostVO_Impressions::$clientId::$announceId", LVL2_SEARCH)
    }

    fun trackClickBoostVo(announceId: String, clientId: String) {
        sendActionClickForPageWithName("BoostVO_Clics::$clientId::$announceId", LVL2_SEARCH)
    }

    fun trackClickShowcaseBoostVo(clientId: String) {
        sendActionClickForPageWithName("BoostVO_Voir_les_annonces::$clientId", LVL2_SEARCH)
    }

    fun trackConnectFromMenuClick() {
        sendNavigationClickForPageWithName("Identifier::home", LVL2_ACCOUNT)
    }

    fun trackConnectFromFavoritesClick() {
        sendNavigationClickForPageWithName("Identifier::MesFavoris", LVL2_ACCOUNT)
    }

    fun trackDisconnectClick() {
        sendActionClickForPageWithName("Compte::SeDeconnecter", LVL2_ACCOUNT)
    }

    fun trackLoginPage() {
        val indicators = AppIndicators().build()
        indicators.add(Pair(38, "[Identifier]"))
        sendPageWithName("Identifier", LVL2_ACCOUNT, indicators, null)
    }

    fun trackCreateAccountClick() {
        sendNavigationClickForPageWithName("Compte::creerCompte", LVL2_ACCOUNT)
    }

    fun trackLoginClick() {
        sendNavigationClickForPageWithName("Compte::SeConnecter", LVL2_ACCOUNT)
    }

    fun trackCreateAccountPage() {
        val indicators = AppIndicators().build()
        indicators.add(Pair(38, "[Compte]"))
        sendPageWithName("Compte", LVL2_ACCOUNT, indicators, null)
    }

    fun trackConfirmCreateAccountClick() {
        sendNavigationClickForPageWithName("Compte::ConfirmationCreation", LVL2_ACCOUNT)
    }

    fun trackFundingSimulationClick(from: From, vehicleType: String) {
        var origin = ""

        // Only SEARCH and QUOTATION are tracked; any other From value returns before anything is
        // queued.
        when (from) {
            From.SEARCH -> {
                origin = "DetailPA"
            }
            From.QUOTATION -> {
                origin = "DetailCote"
            }
            else -> return
        }

        sendExitClickForPageWithName("Financement::$origin::$vehicleType", from.lvl2)
    }

    fun trackInsuranceClick(from: From, vehicleType: String) {
        var origin = ""

        // Same origin rule as trackFundingSimulationClick: any other From value sends nothing.
        when (from) {
            From.SEARCH -> {
                origin = "DetailPA"
            }
            From.QUOTATION -> {
                origin = "DetailCote"
            }
            else -> return
        }

        sendExitClickForPageWithName("Assurance::$origin::$vehicleType", from.lvl2)
    }

    fun trackClickInfoInspection(from: From) {
        sendActionClickForPageWithName("DetailPA::CT", from.lvl2)
    }

    fun trackClickInfoMileage(from: From) {
        sendActionClickForPageWithName("DetailPA::km", from.lvl2)
    }

    fun trackClickInfoWarranty(from: From) {
        sendActionClickForPageWithName("DetailPA::garantie", from.lvl2)
    }

    fun trackClickInfoFirstHand(from: From) {
        sendActionClickForPageWithName("DetailPA::premiere_main", from.lvl2)
    }

    fun trackClickInfoNbOwners(from: From) {
        sendActionClickForPageWithName("DetailPA::nombre_de_proprietaires", from.lvl2)
    }

    fun trackClickInfoGoodDealBadge(badge: GoodDealBadge, from: From) {
        // The when expression has no else branch, so a new GoodDealBadge value needs a label here
        // before this compiles.
        val badgeName = when (badge) {
            GoodDealBadge.VERY_BAD_DEAL -> "hors_marche"
            GoodDealBadge.BAD_DEAL -> "au_dessus_du_marche"
            GoodDealBadge.GOOD_DEAL -> "bonne_affaire"
            GoodDealBadge.VERY_GOOD_DEAL -> "tres_bonne_affaire"
            GoodDealBadge.EQUITABLE_DEAL -> "offre_equitable"
            GoodDealBadge.NOT_COMPUTED -> "analyse_indisponible"
        }

        sendActionClickForPageWithName("DetailPA::badge::$badgeName", from.lvl2)
    }

    fun trackClickInfoCritAir(from: From) {
        sendActionClickForPageWithName("DetailPA::critair", from.lvl2)
    }

    fun trackClickInfoStandard(from: From) {
        sendActionClickForPageWithName("DetailPA::norme_euro", from.lvl2)
    }

    fun trackClickInfoCo2(from: From) {
        sendActionClickForPageWithName("DetailPA::emission_c02", from.lvl2)
    }

    fun trackClickInfoConversion(from: From) {
        sendActionClickForPageWithName("DetailPA::prime_conversion", from.lvl2)
    }

    fun trackDeepLinking(page: String, level2: Int, xtor: String?) {
        // Campaign registration and the touch share one queued call, so the campaign is added
        // first; with a null xtor only the touch is sent.
        relay.call {
            xtor?.let {
                tracker.Campaigns().add(it)
            }
            Log.d("Tracking", "Click action $page $level2")
            tracker.Gestures().add(page).setLevel2(level2).sendTouch()
        }
    }

    fun trackAccountAnnounce() {
        val indicators = ArrayList<Pair<Int, String?>>()
        indicators.add(Pair(38, "[MesAnnonces]"))

        sendPageWithName("MesAnnonces", LVL2_ACCOUNT, indicators, null)
    }

    fun trackClickSeeAnnounce(from: From) {
        sendNavigationClickForPageWithName("MesAnnonces::voir", from.lvl2)
    }

    fun trackClickRenewAnnounce(from: From) {
        sendActionClickForPageWithName("MesAnnonces::renouveler", from.lvl2)
    }

    fun trackClickModifyAnnounce(from: From) {
        sendActionClickForPageWithName("MesAnnonces::modifier", from.lvl2)
    }

    fun trackClickDeleteAnnounce(from: From) {
        sendActionClickForPageWithName("MesAnnonces::supprimer", from.lvl2)
    }

    /**
     * Defers the page hit to the scheduler. Call sendPageWithNameFunc directly only from code
     * already running inside a relay call.
     */
    private fun sendPageWithName(page: String, level2: Int,
                                 appIndicators: List<Pair<Int, String?>>?, pageIndicators: List<Pair<Int, String?>>?) {
        relay.call {
            sendPageWithNameFunc(page, level2, appIndicators, pageIndicators)
        }
    }

    private fun sendPageWithNameFunc(page: String, level2: Int,
                                     appIndicators: List<Pair<Int, String?>>?, pageIndicators: List<Pair<Int, String?>>?) {
        Timber.d("Tracking Page $page $level2")
        // App variables are added first, then screen variables, and the view is sent only after
        // every variable has been handed to the tracker; a null list is skipped.
        appIndicators?.forEach {
            val index = it.first
            val value = it.second
            Timber.d("App Indicator $index -> $value")
            tracker.CustomVars().add(index, value, CustomVar.CustomVarType.App)
        }
        pageIndicators?.forEach {
            val index = it.first
            val value = it.second
            Timber.d("Screen Indicator $index -> $value")
            tracker.CustomVars().add(index, value, CustomVar.CustomVarType.Screen)
        }
        tracker.Screens().add(page).setLevel2(level2).sendView()
    }

    private fun sendPublisherImpression(campaign: String?, creation: String?,
                                        variant: String?, format: String?, generalPlacement: String?,
                                        detailedPlacement: String?, advertiserId: String?, url: String?, sendImpression: Boolean) {
        // Every builder setter runs on the scheduler; sendImpression controls only whether the
        // final send happens.
        relay.call {
            val publisher = tracker.Publishers().add(campaign)
                    .setCreation(creation)
                    .setVariant(variant)
                    .setFormat(format)
                    .setGeneralPlacement(generalPlacement)
                    .setDetailedPlacement(detailedPlacement)
                    .setAdvertiserId(advertiserId)
                    .setUrl(url)
            if (sendImpression) {
                publisher.sendImpression()
            }
        }
    }

    /**
     * Touch gesture used by most tracking methods. The label and level two are captured at call
     * time and sent when the queued call runs.
     */
    private fun sendActionClickForPageWithName(page: String, level2: Int) {
        relay.call {
                Log.d("Tracking", "Click action $page $level2")
                tracker.Gestures().add(page).setLevel2(level2).sendTouch()
            }
    }

    /**
     * Same builder chain as sendPublisherImpression, but it always ends with a touch instead of an
     * optional impression.
     */
    private fun sendPublisherTouch(campaign: String?, creation: String?, variant: String?, format: String?,
                                   generalPlacement: String?, detailedPlacement: String?, advertiserId: String?, url: String?) {
        relay.call {
            Log.d("Tracking", "Publisher touch")
            tracker.Publishers().add(campaign)
                    .setCreation(creation)
                    .setVariant(variant)
                    .setFormat(format)
                    .setGeneralPlacement(generalPlacement)
                    .setDetailedPlacement(detailedPlacement)
                    .setAdvertiserId(advertiserId)
                    .setUrl(url)
                    .sendTouch()
        }
    }

    /**
     * Works like sendActionClickForPageWithName but sends a navigation gesture, and logs through
     * Timber instead of Log.
     */
    private fun sendNavigationClickForPageWithName(page: String, level2: Int) {
        relay.call {
            Timber.i("XITI -> sendNavigationClickForPageWithName :: $page ; $level2")
            tracker.Gestures().add(page).setLevel2(level2).sendNavigation()
        }
    }

    /**
     * Sends an exit gesture with the same label and level-two rules as the touch variant.
     */
    private fun sendExitClickForPageWithName(page: String, level2: Int) {
        relay.call {
            Log.d("Tracking", "Exit $page $level2")
            tracker.Gestures().add(page).setLevel2(level2).sendExit()
        }
    }

    /**
     * Maps the category to the vertical code for app indicator 22. Any other string, including a
     * different case such as "Auto", gives "-1", which the AppIndicators filter drops.
     */
    private fun getVertical(category: String): String {
        return when (category) {
            "auto" -> "1"
            "utils" -> "2"
            "moto" -> "3"
            "loisir" -> "4"
            else -> "-1"
        }
    }

}
