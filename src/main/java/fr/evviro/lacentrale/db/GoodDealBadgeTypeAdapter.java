/*
 * Stores a GoodDealBadge as its enum constant name in a String column. Null, empty or unknown
 * values all map to NOT_COMPUTED. A null badge is written as "NOT_COMPUTED" and reads back as that
 * constant, so null does not survive a round trip.
 */
package fr.evviro.lacentrale.db;

import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.lacentrale.core.json.GoodDealBadge;

import ollie.TypeAdapter;

import timber.log.Timber;

public class GoodDealBadgeTypeAdapter extends TypeAdapter<GoodDealBadge, String> {

    @Override
    public String serialize(final GoodDealBadge data) {

        if (data == null) {
            return GoodDealBadge.NOT_COMPUTED.name();
        }

        return data.name();
    }

    @Override
    public GoodDealBadge deserialize(final String result) {

        if (result == null || result.isEmpty()) {
            return GoodDealBadge.NOT_COMPUTED;
        }

        // valueOf is case-sensitive. Any string that is not an exact constant name is logged to
        // Timber and Crashlytics and read as NOT_COMPUTED, rather than letting the exception
        // escape.
        try {
            return GoodDealBadge.valueOf(result);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Failed to deserialize GoodDealBadge with value %s", result);
            CrashlyticsLogger.log(e, "Failed to deserialize GoodDealBadge with value " + result);
            CrashlyticsLogger.logException(e);
            return GoodDealBadge.NOT_COMPUTED;
        }
    }
}
