package fr.evviro.lacentrale.track;

import android.content.Context;
import android.content.SharedPreferences;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment;

import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen views, custom events and the push endpoint id of the engagement service. The push
 * service is not reachable from this build: events are logged, and the endpoint id is a random id
 * made on first use and kept in the app's preferences, so it stays the same across launches (the
 * alert API keys a device's alerts on it).
 */
public class PinPointHelper {

    private static final String PREFERENCES_NAME = "pinpoint";
    private static final String KEY_ENDPOINT_ID = "endpoint_id";

    /**
     * Screens that report a view, each with the tag it is reported under.
     */
    public enum Activities {
        ANNOUNCE_SEARCH(AnnounceSearchActivity.class, "Accueil_recherche"),
        RECENT_SEARCHES(RecentSearchesListingFragment.class, "Recherches_recentes"),
        SAVED_SEARCHES(SavedSearchesListingFragment.class, "Recherches_sauvegardees");

        private final Class<?> screenClass;
        private final String tag;

        Activities(Class<?> screenClass, String tag) {
            this.screenClass = screenClass;
            this.tag = tag;
        }

        /**
         * The entry of the given screen class, or null when that screen reports no view.
         */
        public static Activities getActivity(Class<?> screenClass) {
            for (Activities activity : values()) {
                if (activity.screenClass.equals(screenClass)) {
                    return activity;
                }
            }
            return null;
        }

        public String getTag() {
            return tag;
        }
    }

    private String token;

    @Inject
    public PinPointHelper() {
    }

    /**
     * Reports a view of the screen with this tag.
     */
    public void track(String tag) {
        Timber.d("PinPoint screen %s", tag);
    }

    /**
     * Reports a view of the screen with this tag, with one attribute (e.g. "verticale" = "auto").
     */
    public void track(String tag, String key, String value) {
        Timber.d("PinPoint screen %s {%s=%s}", tag, key, value);
    }

    /**
     * Reports a custom event, e.g. "Rechercher".
     */
    public void sendEvent(String eventName) {
        Timber.d("PinPoint event %s", eventName);
    }

    /**
     * This device's push endpoint id. Made once, then read back from the preferences.
     */
    public synchronized String getToken() {
        if (token == null) {
            SharedPreferences preferences = LaCentraleApplication.GRAPH.getApplicationContext()
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            token = preferences.getString(KEY_ENDPOINT_ID, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_ENDPOINT_ID, token).apply();
            }
        }
        return token;
    }
}
