package fr.evviro.lacentrale.listing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingAdapter;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the listing and alert tests: the research the user built on the home screen, its search, the listing. */
public final class ListingSteps {

    private ListingSteps() {
    }

    /** The app's own research manager (the singleton the screens are injected with). */
    @SuppressWarnings("unchecked")
    public static VehicleResearchManager researchManager() {
        try {
            Field field = LaCentraleApplication.GRAPH.getClass().getDeclaredField("provideVehicleResearchManagerProvider");
            field.setAccessible(true);
            return ((Provider<VehicleResearchManager>) field.get(LaCentraleApplication.GRAPH)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static VehicleResearch research(String categoryValue) {
        for (Category category : researchManager().getVehicleResearchRegistry().keySet()) {
            if (category.getValue().equals(categoryValue)) {
                return researchManager().getVehicleResearch(category);
            }
        }
        throw new IllegalArgumentException(categoryValue + " not in " + researchManager().getVehicleResearchRegistry().keySet());
    }

    /** Ticks the stored answers with these labels for the criterion of this type, as its answer screen does. */
    public static void answer(VehicleResearch research, String criteriaType, String... labels) throws Exception {
        for (Criteria criteria : research.getCriteriasAsList()) {
            if (criteria.getValue().equals(criteriaType)) {
                List<CriteriaAnswer> answers = new DatabaseCriteriaAnswerRequest(RuntimeEnvironment.getApplication(), criteria).execute();
                for (String label : labels) {
                    for (CriteriaAnswer answer : answers) {
                        if (answer.getLabel().equals(label)) {
                            research.addAnswerToCriteria(criteria, answer);
                        }
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException(criteriaType);
    }

    /** Ticks brands on the "Marque" criterion, as the brand answer screen does. */
    public static void answerBrands(VehicleResearch research, String... brands) {
        for (Criteria criteria : research.getCriteriasAsList()) {
            if (criteria.getValue().equals("makes")) {
                for (String brand : brands) {
                    CriteriaAnswer answer = new CriteriaAnswer();
                    answer.setCriteria(criteria);
                    answer.setLabel(brand);
                    answer.setValue(brand);
                    research.addAnswerToCriteria(criteria, answer);
                }
            }
        }
    }

    /** Taps search on the home screen: the listing reached. */
    public static Activity search(Activity home) {
        tap(home.findViewById(R.id.search_button));
        return followNext(home);
    }

    /** Starts the app, answers the auto research with these energies, taps search: the listing reached. */
    public static Activity searchAuto(String... energies) throws Exception {
        Activity home = AppHost.launch(null);
        answer(research("auto"), "energies", energies);
        return search(home);
    }

    /** A tap as a person makes it: the click, then the main looper runs (ButterKnife takes one click a frame). */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the activity the given one started last. */
    public static Activity followNext(Activity from) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppHost.follow(next, 20_000);
    }

    /** Runs the main looper until the condition holds (background requests answer in between). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not met in time; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    public static RecyclerView list(Activity listing) {
        return listing.findViewById(R.id.announce_list);
    }

    /** The announces the listing shows, in order (boost, ads and footers left out). */
    public static List<VehicleSearchSummary> announces(Activity listing) {
        List<VehicleSearchSummary> out = new ArrayList<>();
        for (Object item : ((AnnounceListingAdapter) list(listing).getAdapter()).getData()) {
            if (item instanceof VehicleSearchSummary) {
                out.add((VehicleSearchSummary) item);
            }
        }
        return out;
    }

    /** This device's push token, as the app keeps it. */
    public static String pushToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pinpoint", Context.MODE_PRIVATE).getString("endpoint_id", null);
    }

    /** The device already holds this push token (before the app starts). */
    public static void givenPushToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("pinpoint", Context.MODE_PRIVATE).edit().putString("endpoint_id", token).commit();
    }

    /** Creates an alert on the stand-in server for this device token (as made from another screen or install). */
    public static void serverCreateAlert(String token, String searchParameters) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(System.getProperty("lacentrale.api") + "/v1/alerts").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("searchParameters", searchParameters);
        body.addProperty("token", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException("alert not created: " + c.getResponseCode());
        }
    }

    /** The alerts the stand-in server keeps for this device. */
    public static com.google.gson.JsonArray serverAlerts() throws Exception {
        return com.google.gson.JsonParser.parseString(serverGet("/v1/alerts?token=" + pushToken())).getAsJsonArray();
    }

    /** Creates an alert on the listing's search through its button and dialog; returns the toast shown. */
    public static String createAlert(Activity listing) {
        org.robolectric.shadows.ShadowToast.reset();
        tap(listing.findViewById(R.id.create_alert_button));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_create_alert_validate));
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString();
    }

    public static int serverAlertsQuietly() {
        try {
            return serverAlerts().size();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Back from an activity started for a result, as the OS does it: the caller was paused while the other
     * showed, gets the result, then resumes.
     */
    public static void returnWithResult(Activity caller, Intent request, int resultCode, Intent data) {
        try {
            java.lang.reflect.Method pause = Activity.class.getDeclaredMethod("performPause");
            pause.setAccessible(true);
            pause.invoke(caller);
            shadowOf(caller).receiveResult(request, resultCode, data);
            java.lang.reflect.Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
            resume.setAccessible(true);
            resume.invoke(caller, false, "result");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server's answer to a GET on this path. */
    public static String serverGet(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("lacentrale.api") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
