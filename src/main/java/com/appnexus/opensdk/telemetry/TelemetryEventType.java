package com.appnexus.opensdk.telemetry;

/**
 * Enum representing the different types of telemetry events.
 */
public enum TelemetryEventType {
    /**
     * Each value is the wire string sent as "type"; renaming one changes what is reported.
     */
    SDK_INIT("sdkInit"),
    AD_SERVER_REQUEST("adServerRequest"),
    AD_SERVER_REQUEST_FILL("adServerRequestFill"),
    AD_SERVER_REQUEST_NO_FILL("adServerRequestNoFill"),

    // Severity: 3 - Error
    SDK_INIT_ERROR("error.sdkInit"),
    AD_REQUEST_ERROR("error.adRequest"),
    WEBVIEW_ERROR("error.webView"),
    MEDIATION_ERROR("error.mediation"),
    VIDEO_AD_ERROR("error.videoAd"),
    VIEWABILITY_ERROR("error.viewability"),

    AD_CLICK("adClick"),
    IMPRESSION("impression"),
    /**
     * MEDIATION_TIMEOUT also gets severity 3 in createTelemetryEvent, although it is not in the
     * error group.
     */
    MEDIATION_TIMEOUT("mediation.timeout"),
    MEDIATION_AD_SERVER_REQUEST("mediation.adServerRequest"),
    MEDIATION_AD_SERVER_REQUEST_FILL("mediation.adServerRequestFill"),
    MEDIATION_AD_SERVER_REQUEST_NO_FILL("mediation.adServerRequestNoFill"),
    MEDIATION_AD_IMPRESSION("mediation.adImpression"),
    MEDIATION_AD_CLICK("mediation.adClick"),

    IN_BROWSER_EVENT_OPEN("custom.inBrowserEventOpen"),
    IN_BROWSER_EVENT_CLOSE("custom.inBrowserEventClose"),
    /**
     * IN_BROWSER_EVENT_ERROR and INTERSTITIAL_AD_DISPLAY_FAILED also receive severity 3. A new
     * error type needs adding to the check in createTelemetryEvent to get it.
     */
    IN_BROWSER_EVENT_ERROR("error.inBrowserEventError"),

    VIDEO_PLAY_AD_REQUESTED("playAdRequested"),

    INTERSTITIAL_AD_DISPLAYED("interstitialAdDisplayed"),
    INTERSTITIAL_AD_CLOSED("interstitialAdClosed"),
    INTERSTITIAL_AD_DISPLAY_FAILED("error.interstitialAdDisplayFailed"),

    VIDEO_EVENT_FROM_HTML("custom.videoEvent"),

    NETWORK_RETRY("custom.networkRetry");

    public final String value;

    /**
     * Constructs a TelemetryEventType with the given value.
     *
     * @param value The string value associated with the event type.
     */
    TelemetryEventType(final String value) {
        this.value = value;
    }

    /**
     * Gets the string value associated with the event type.
     *
     * @return The string value.
     */
    public String getValue() {
        return value;
    }
}
