package fr.evviro.lacentrale.ui.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.criteria.VehicleVersion;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.about.AboutActivity;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceActivity;
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordActivity;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.alerts.AlertsActivity;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity;
import fr.evviro.lacentrale.ui.announce.map.GoogleMapActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.external.WebViewActivity;
import fr.evviro.lacentrale.ui.favorite.home.FavoriteActivity;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;
import fr.evviro.lacentrale.ui.len.LenActivity;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingActivity;
import fr.evviro.lacentrale.ui.quotation.search.QuotationSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Utility class to centralize creation of Intent for a more clearer view of information shared between Activities.
 */
@SuppressWarnings("unused")
public class Intents {

    /**
     * Create an intent to open up {@link AnnounceSearchActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createAnnounceSearch(Context context, boolean clear) {
        // EXTRA_NAV_ID carries this screen's navigation menu id. With clear, CLEAR_TOP finishes
        // the activities above an existing instance of the target instead of stacking another
        // copy, and NO_ANIMATION drops the transition. The other navigation factories below repeat
        // this pattern.
        Intent intent = new Intent(context, AnnounceSearchActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_search);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    public static Intent createQuotationSearch(Context context, boolean clear) {
        Intent intent = new Intent(context, QuotationSearchActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_quotation);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * The title is a fixed French label. The URL is whatever the account repository builds from
     * the sell page address, which is passed twice.
     */
    public static Intent createPostAd(Context context, boolean clear, AccountRepository repo) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("EXTRA_TITLE", "Vendre")
                .putExtra("EXTRA_URL", repo.getAutologinUrl(
                        "https://www.autosite.example/vendre-voiture.php",
                        "https://www.autosite.example/vendre-voiture.php"));

        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return intent;
    }

    /**
     * action must be "renew", "update" or "delete". Any other value leaves title and url as empty
     * strings, yet an intent to WebViewActivity is still returned. A null action throws
     * NullPointerException from the String switch.
     */
    public static Intent createRenewModifyDeleteAnnounce(Context context, String jwt, String announceRef, String action) {
        String url = "";
        String title = "";
        switch (action) {
            case "renew" :
                title = "Renouveler mon annonce";
                // Each URL goes through the auth page with the jwt, then a callback. For "renew"
                // and ref AB12, the callback path ends in /classified/AB12/renew.
                url = "https://www.autosite.example/auth.php?jwt=" + jwt +
                        "&callback=https://depot.autosite.example/classified/" + announceRef + "/renew";
                break;
            case "update" :
                title = "Modifier mon annonce";
                url = "https://www.autosite.example/auth.php?jwt=" + jwt +
                        "&callback=https://depot.autosite.example/classified/" + announceRef + "/update";
                break;
            case "delete" :
                title = "Supprimer mon annonce";
                // Delete uses a different callback form. The reference goes in a ref query
                // parameter of the callback page, not in the path.
                url = "https://www.autosite.example/auth.php?jwt=" + jwt +
                        "&callback=https://www.autosite.example/signalevendu.php?ref=" + announceRef;
                break;
        }
        // Unlike the navigation intents, no flags are added here.
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_URL", url);

        return intent;
    }

    /**
     * Create an intent to open up {@link AccountAnnounceActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createAccountAnnounces(Context context, boolean clear) {
        Intent intent = new Intent(context, AccountAnnounceActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_manage_classified);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * Create an intent to open up {@link WebViewActivity} on the ad submission page
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @return A new Intent
     */
    public static Intent createAddAnnounces(Context context) {
            Intent viewAnnounces = new Intent(context, AccountAnnounceActivity.class);
            viewAnnounces.putExtra("EXTRA_NAV_ID", R.id.nav_sell);
            // Fixed title and URL, no flags and no clear option.
            return new Intent(context, WebViewActivity.class)
                    .putExtra("EXTRA_TITLE", "Déposer une annonce")
                    .putExtra("EXTRA_URL", "https://www.autosite.example//vendre-voiture");
    }

    /**
     * Create an intent to open up {@link FavoriteActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createFavorites(Context context, boolean clear) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_favorites);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * Create an intent to open up {@link HistoryActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createHistories(Context context, boolean clear) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_history);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * Create an intent to open up {@link AboutActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createAbout(Context context, boolean clear) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_about);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * Create an intent to open up {@link AlertsActivity}
     *
     * @param context Application context, as Intents may be created outside of an Activity extending Context.
     * @param clear   Add FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_ANIMATION to the Intent
     * @return A new Intent
     */
    public static Intent createAlerts(Context context, boolean clear) {
        Intent intent = new Intent(context, AlertsActivity.class);
        intent.putExtra("EXTRA_NAV_ID", R.id.nav_alerts);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * Both flags are always set. There is no clear parameter and no EXTRA_NAV_ID.
     */
    public static Intent createLenIntent(Context context) {
        return new Intent(context, LenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Same clear behaviour as the navigation intents, but without EXTRA_NAV_ID.
     */
    public static Intent createPrivacyPolicyIntent(Context context, boolean clear) {
        Intent intent = new Intent(context, WebViewActivity.class)
            .putExtra("EXTRA_TITLE", "Politique de confidentialité")
            .putExtra("EXTRA_URL", "https://www.autosite.example/politiqueconfidentialite.php");
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }


    /**
     * Uses the shared EXTRA_CATEGORY key. Its value is the same string written literally in
     * createQuotationDetail and createQuotationListing.
     */
    public static Intent createAnnounceListing(Context context, Category category) {
        return new Intent(context, AnnounceListingActivity.class)
                .putExtra(ProtocolConstants.EXTRA_CATEGORY, category);
    }

    public static Intent createAnnounceFilter(Context context, Category category, VehicleVersion version) {
        return new Intent(context, AnnounceVersionFilterActivity.class)
                .putExtra("EXTRA_VEHICLE_CATEGORY", category)
                .putExtra("EXTRA_VEHICLE_VERSION", version);
    }

    /**
     * announceIds is stored as a String list extra, so the reader needs the matching
     * getStringArrayListExtra.
     */
    public static Intent createAnnounceDetail(Context context, int announceCurrentPosition, String category, ArrayList<String> announceIds, ATInternet.From from) {
        return new Intent(context, AnnounceDetailActivity.class)
                .putExtra("ANNOUNCE_CURRENT_POSITION", announceCurrentPosition)
                .putExtra("ANNOUNCE_CATEGORY", category)
                .putStringArrayListExtra("ANNOUNCE_IDS", announceIds)
                .putExtra("EXTRA_TRACK_FROM", from);
    }

    /**
     * This overload writes EXTRA_VERSION and EXTRA_CATEGORY. The other overload writes
     * EXTRA_VEHICULE_CATEGORY and EXTRA_VEHICULE_DETAIL, so the detail screen receives one of two
     * key sets.
     */
    public static Intent createQuotationDetail(Context context, QuotationVersion version, QuotationCategory category) {
        return new Intent(context, QuotationDetailActivity.class)
                .putExtra("EXTRA_VERSION", version)
                .putExtra("EXTRA_CATEGORY", category);
    }

    public static Intent createQuotationDetail(Context context, String category, VehicleAnnounceDetail vehicleAnnounceDetail) {
        // Only "auto" passes through unchanged. Every other category, e.g. "utils" or "scooter",
        // becomes "moto". A null category throws NullPointerException.
        String translatedCategory = category.equals("auto") ? category : "moto";
        return new Intent(context, QuotationDetailActivity.class)
                .putExtra("EXTRA_VEHICULE_CATEGORY", translatedCategory)
                .putExtra("EXTRA_VEHICULE_DETAIL", vehicleAnnounceDetail);
    }

    public static Intent createQuotationListing(Context context, List<QuotationVersion> result, QuotationCategory category) {
        // The cast is checked at run time. result must really be an ArrayList, or this throws
        // ClassCastException.
        return new Intent(context, QuotationListingActivity.class)
                .putParcelableArrayListExtra("EXTRA_VERSIONS", (ArrayList) result)
                .putExtra("EXTRA_CATEGORY", category);
    }

    public static Intent createDirectionIntent(Double latitude, Double longitude, String declaredCity) {
        // Formatting with Locale.US gives Latin digits and a dot, so the URL reads "48.856600"
        // whatever the device's locale. %f always prints six decimals, and a null coordinate
        // prints "null".
        final String formattedLatitude = String.format(Locale.US, "%f", latitude);
        final String formattedLongitude = String.format(Locale.US, "%f", longitude);

        // This step has only %s conversions, so the locale does not change it. declaredCity
        // becomes the label in parentheses after the coordinates.
        final String intentString = String.format(Locale.getDefault(),
                "http://maps.google.com/maps?f=d&q=loc:%s,%s(%s)",
                formattedLatitude, formattedLongitude, declaredCity);

        return new Intent(Intent.ACTION_VIEW, Uri.parse(intentString));
    }

    public static Intent createReportIntent(Context context, final VehicleAnnounceDetail vehicleAnnounceDetail) {
        // SENDTO with a mailto: URI limits the choice to apps that handle mail. The subject takes
        // the announce reference and the body takes its URL, both through string resources.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{"service.qualiteweb@autosite.example"})
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.announce_report_subject, vehicleAnnounceDetail.getReference()))
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.announce_report_content, vehicleAnnounceDetail.getUrl()))
                .setData(Uri.parse("mailto:"));
        return emailIntent;
    }

    /**
     * The seller type travels as a boolean under ANNOUNCE_TYPE_EXTRA. The coordinates stay boxed
     * Double values.
     */
    public static Intent createMapIntent(Context context, String address, Double addressLatitude, Double addressLongitude, String city, String sellerName, boolean isDealer) {
        return new Intent(context, GoogleMapActivity.class)
                .putExtra("ANNOUNCE_CITY_EXTRA", city)
                .putExtra("ANNOUNCE_ADDRESS_EXTRA", address)
                .putExtra("ANNOUNCE_ADDRESS_LATITUDE", addressLatitude)
                .putExtra("ANNOUNCE_ADDRESS_LONGITUDE", addressLongitude)
                .putExtra("ANNOUNCE_NAME_EXTRA", sellerName)
                .putExtra("ANNOUNCE_TYPE_EXTRA", isDealer);
    }

    public static Intent createMailIntent(Context context, String announceId, String announceRef, ATInternet.From from, String eventCorrelationId, String ownerCorrelationId) {
        // The id and ref use the shared ProtocolConstants keys, while the other three keys are
        // literals.
        return new Intent(context, MailActivity.class)
                .putExtra(ProtocolConstants.ANNOUNCE_ID_EXTRA, announceId)
                .putExtra(ProtocolConstants.ANNOUNCE_REF_EXTRA, announceRef)
                .putExtra("FROM_INTENT_KEY", from)
                .putExtra("EVENT_CORRELATION_ID_INTENT_KEY", eventCorrelationId)
                .putExtra("OWNER_CORRELATION_ID_INTENT_KEY", ownerCorrelationId);
    }

    public static Intent createLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    public static Intent createCreateAccountIntent(Context context) {
        return new Intent(context, CreateAccountActivity.class);
    }

    public static Intent createForgottenPasswordIntent(@NotNull Context context) {
        return new Intent(context, ForgottenPasswordActivity.class);
    }
}
