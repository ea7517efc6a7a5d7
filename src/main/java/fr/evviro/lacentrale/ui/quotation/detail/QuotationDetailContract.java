/*
 * Declares the two sides of the quotation detail screen as nested interfaces. View lists what the
 * screen can display or change: spinners, vehicle details, raw and refined quotations, error
 * states, a progress indicator, the refresh layout and similar announces. Presenter lists the
 * setup call and the user actions that the screen forwards.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface QuotationDetailContract {
    interface View {

        void initSpinner();

        void setSpinnerMonthPosition(int item);

        void setSpinnerYearPosition(int item);

        void showVehicleDetails(String details);

        void showVersion(String version);

        void showVehiclePicture(String url);

        void showLinksBlock(QuotationCategory selectedCategory);

        /**
         * Distance and date arrive as ready-made strings, and the price as an int.
         */
        void showRawDetails(String km, String date, int selectedCategoryQuotationPrice);

        void showRefinedMile(String mileages);

        void showRefinedZipCode(String zipCodeInput);

        void showRefined(String km, String date, int components);

        void showYear(String year);

        void showBrandModel(String brandModel);

        void initMotoPhoto();

        void showProgress();

        void hideProgress();

        void showQuotationNetworkRawNoAvailable();

        void showQuotationNetworkRefinedNoAvailable();

        void showQuotationRefinedNoAvailable();

        void disableRefreshLayout();

        void disableDateSpinner();

        void disableItems();

        void stopRefreshLayout();

        void setSimilarAnnouncesTitle(String simillarAnnoncesTitle);

        void hideSimilarAnnounces();

        void setSimilarAnnounces(List<VehicleSearchSummary> similarAnnounceList);

        void showSimilarAnnounces();

        /**
         * Takes the concrete ArrayList type, together with the chosen announce id.
         */
        void navigateToAnnounceDetail(ArrayList<String> similarAnnounceList, String announceId);

        void showToastMessage();
    }

    interface Presenter {
        List<Date> getMonthList(Integer currentYear, Date currentDate, Date selectedDate);
        void onSimilarAnnounceClicked(String announceId);
        /**
         * Receives the raw form values: the checkbox state, the chosen date and the mileage and
         * zip code text as typed.
         */
        void onClickRefined(boolean bruteChecked, Date selectedDate, String mileage, String zipCodeInput);

        void refreshQuotation();

        /**
         * Receives the last brand, version and category together with the announce detail and its
         * id.
         */
        void init(String lastBrand, QuotationVersion lastQuotationVersion, QuotationCategory lastQuotationCategory, VehicleAnnounceDetail announceDetail, String announceId);
    }
}
