package com.appnexus.opensdk.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.appnexus.opensdk.tasksmanager.TasksManager;
import com.appnexus.opensdk.utils.Settings;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

/**
 * The `TelemetryManager` class manages telemetry events and data within the SDK.
 * It includes methods to initialize and create telemetry sessions, configure tracking, and create telemetry events.
 */
public class TelemetryManager {

    /**
     * init rolls this again on every call, so a later call can deselect tracking while the
     * existing session data remains.
     */
    public static boolean selectedForTracking;
    public static boolean sdkInitEventSent;

    // A unique identifier for the current session.
    public static String sessionUuid = "";

    /**
     * Creates a telemetry event with the specified event type and data.
     *
     * @param telemetryEventType The type of the telemetry event to create.
     * @param data               Additional data associated with the event.
     * @return A new TelemetryEvent instance.
     */
    public static TelemetryEvent createTelemetryEvent(final TelemetryEventType telemetryEventType, final HashMap<String, Object> data) {
        // The placeholder placement has empty ids and a -1 size. Its null context skips the device
        // metrics, but the -1 width and height are still serialized.
        return createTelemetryEvent(telemetryEventType, data, new PlacementTelemetryData("", "", -1, -1, "", null));
    }

    /**
     * Initializes the telemetry system and determines whether telemetry events should be tracked.
     *
     * @param context The application context.
     */
    public static void init(final Context context) {
        // nextInt(1000) yields 0 to 999, so exactly one value matches. That selects about 1 in
        // 1000 inits, i.e. 0.1%.
        selectedForTracking = new Random().nextInt(1000) == 1;

        if (selectedForTracking) {
            initTelemetrySession(context);
        }
    }

    /**
     * Initializes a telemetry session within the provided context. This method sets up the necessary components
     * required to start capturing telemetry data.
     */
    public static void initTelemetrySession(final Context context) {

        // The existing id is kept across repeated initialisation, so all events share one session
        // id.
        if (TextUtils.isEmpty(sessionUuid)) {
            sessionUuid = UUID.randomUUID().toString();
        }

        final Settings settings = Settings.getSettings();

        final UserAgent userAgent = new UserAgent(settings.deviceMake, "Android", Build.VERSION.RELEASE);

        // The session data is created only once; later calls do not refresh the bundle, version or
        // user agent.
        if (SessionTelemetryData.getInstance() == null) {
            String applicationBundle = null;
            try {
                if (context != null) {
                    // applicationBundle stays null if the context is null or the package lookup
                    // fails.
                    applicationBundle = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // These literal SDK type and version strings are reported with every event.
            SessionTelemetryData.createInstance(applicationBundle, "mobile-sdk-android", "9.13.0-beta72",
                    TelemetryManager.sessionUuid, userAgent);
        }
    }

    /**
     * Marks that the SDK initialization event has been sent.
     */
    public static void markSdkInitEventSent() {
        // Nothing in this class resets the flag.
        sdkInitEventSent = true;
    }

    /**
     * Checks if the SDK initialization event has been sent.
     *
     * @return true if the SDK initialization event has been sent, false otherwise.
     */
    public static boolean isSdkInitEventSent() {
        return sdkInitEventSent;
    }

    /**
     * Checks whether the SDK is selected for telemetry tracking.
     *
     * @return true if the SDK is selected for tracking, false otherwise.
     */
    public static boolean isSelectedForTracking() {
        return selectedForTracking;
    }

    /**
     * Executes the specified Runnable on telemetry thread.
     *
     * @param runnable The Runnable to be executed on the telemetry thread.
     */
    public static void runOnTelemetryThread(final Runnable runnable) {
        TasksManager.getInstance().executeOnTelemetryThread(runnable);
    }

    /**
     * Creates a telemetry event with the specified event type, data, and placement telemetry data.
     *
     * @param telemetryEventType     The type of the telemetry event.
     * @param data                   Additional data associated with the event.
     * @param placementTelemetryData Placement-related data associated with the event.
     * @return A new TelemetryEvent instance.
     */
    public static TelemetryEvent createTelemetryEvent(final TelemetryEventType telemetryEventType, final HashMap<String, Object> data,
                                               final PlacementTelemetryData placementTelemetryData) {
        // Initialize telemetry severity level based on the event type for WARNING and ERROR events
        if (placementTelemetryData != null) {
            // Only these types get severity 3, and the placement object passed in is modified.
            // Other types leave any severity already set on a reused placement unchanged.
            if (telemetryEventType == TelemetryEventType.MEDIATION_TIMEOUT ||
                    telemetryEventType == TelemetryEventType.IN_BROWSER_EVENT_ERROR ||
                    telemetryEventType == TelemetryEventType.INTERSTITIAL_AD_DISPLAY_FAILED ||
                    telemetryEventType == TelemetryEventType.SDK_INIT_ERROR ||
                    telemetryEventType == TelemetryEventType.AD_REQUEST_ERROR ||
                    telemetryEventType == TelemetryEventType.WEBVIEW_ERROR ||
                    telemetryEventType == TelemetryEventType.MEDIATION_ERROR ||
                    telemetryEventType == TelemetryEventType.VIDEO_AD_ERROR ||
                    telemetryEventType == TelemetryEventType.VIEWABILITY_ERROR) {

                // Setting Error severity
                placementTelemetryData.setSeverity(3);
            }
        }

        // The timestamp is captured at creation; updateTelemetryEventType replaces it later.
        return new TelemetryEvent(telemetryEventType, System.currentTimeMillis(), data, placementTelemetryData);
    }

}
