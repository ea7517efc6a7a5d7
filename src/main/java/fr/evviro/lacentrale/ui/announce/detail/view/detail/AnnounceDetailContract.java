/*
 * Declares the operations an announce detail screen must offer, from info sections and badges to
 * contacting the seller, without fixing how each is rendered or in what order they are called.
 * Most methods take no argument, so whatever they show must come from the implementer's own state.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.json.GoodDealBadge;
import fr.evviro.lacentrale.core.json.MileageBadge;
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity;

public interface AnnounceDetailContract {
    void displayMileageInfo(MileageBadge mileBadge);

    void displayNbOwnersInfo();

    void displayStandardInfo();

    void displayFirstHandInfo();

    void displayInspectionInfo();

    void displayWarrantyInfo();

    void displayConversionInfo();

    void displayCritairInfo();

    void displayCO2Info();

    void displayAutoviza(String url);

    void displayAssurance();

    void displayAssuranceMoto(String url);

    void displayFinancing(VehicleAnnounceDetail announceDetail);

    void displayDealBadgeInfo(GoodDealBadge dealBadge);

    void displayQuotation();

    void displayMap();

    /**
     * Receives the price history together with the announce detail and a flag that separates
     * motorcycle announces from the others.
     */
    void displayEvolAnnounce(PriceEvolEntity priceEvol, VehicleAnnounceDetail detail, boolean isMoto);

    void displayShowcase(VehicleAnnounceDetail announceDetail);

    void showShowCase(VehicleAnnounceDetail announceDetail);

    void callSeller();

    void sendMail(String contact);
}
