/*
 * Defines the two sides of the announce listing screen. View lists what the screen can display.
 * UserActionsListener lists the user actions and tracking events reported back from it.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.core.announce.ProRating;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.service.propulse.Propulse;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface AnnounceListingContract
{
    interface View
    {
        void showAnnounceDetails(VehicleSearchSummary announce);
        void showProShowcase(String garagePhoneNumber);
        /**
         * Receives the boosted announces as a list of strings.
         */
        void showBoostVoAnnounce(ArrayList<String> boostedVoAnnounces);
        void showGaragescore(String url);
        void removeErrorFooter();
    }

    public interface UserActionsListener
    {
        void openAnnounce(VehicleSearchSummary vehicleSearchSummary);

        void openPropulseShowcase(@NotNull Propulse propulse);
        void openBoostVoShowcase(BoostVoResponse response);
        void openBoostVoAnnounce(BoostVoResponse response);
        void openGaragescore(@NotNull Propulse propulse);
        /**
         * Overload for callers that already hold the URL and a ProRating rather than a Propulse.
         */
        void openGaragescore(@NotNull String url, @NotNull ProRating proRating);
        void trackPropulseImpression(@NotNull Propulse propulse);
        void trackNoPropulse(VehicleResearch vehicleResearch);
        void retryLoadPage();
    }
}
