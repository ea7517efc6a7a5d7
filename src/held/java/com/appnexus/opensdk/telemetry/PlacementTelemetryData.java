package com.appnexus.opensdk.telemetry;

import android.content.Context;

import com.appnexus.opensdk.utils.Settings;

/**
 * The `PlacementTelemetryData` class represents the telemetry data associated with a specific placement (ad unit).
 * It is used to store and manage telemetry data related to a particular ad placement.
 */
public class PlacementTelemetryData {

    /**
     * Fields left at their defaults ("", 0 or null) are omitted from the JSON built by
     * TelemetryEvent.toJsonString. The exceptions are controlSessionUuid, adType, adWidth,
     * adHeight and placementId, which are always written.
     */
    public String controlSessionUuid;
    public final String placementId;
    public String adType;
    /**
     * When non-empty, this value is copied into the event's "data" map at serialization rather
     * than written as a top-level key.
     */
    public String loadedAdType = "";
    public int adWidth;
    public int adHeight;
    public String creativeId = "";
    public double cpm;
    public String lang = "";
    public String networkType = "";
    public int screenWidth;
    public int screenHeight;
    public int dpr;
    public int bidderId;
    /**
     * This is a boxed Integer so that null can mean "not set" and be skipped. createTelemetryEvent
     * sets it to 3 for error-type events.
     */
    public Integer severity;

    /**
     * Constructs a new `PlacementTelemetryData` object with the provided parameters.
     *
     * @param controlSessionUUID The control session UUID associated with the placement.
     * @param adType             The type of the ad.
     * @param adWidth            The width of the ad.
     * @param adHeight           The height of the ad.
     * @param placementId        The ID of the ad placement (ad unit).
     * @param context            The context used to access device-related information.
     */
    public PlacementTelemetryData(final String controlSessionUUID, final String adType, final int adWidth, final int adHeight,
                                  final String placementId, final Context context) {
        this.controlSessionUuid = controlSessionUUID;
        this.adType = adType;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.placementId = placementId;
        // A null network type keeps the "" default, so the field stays out of the JSON.
        final String networkType = Settings.getNetworkType(context);
        if (networkType != null) {
            this.networkType = networkType;
        }

        // Set language, screen width, screen height, and device pixel ratio
        if (context != null) {
            // A null context, as passed by the default TelemetryManager factory, leaves lang empty
            // and the screen metrics at 0, and all of them are then skipped.
            lang = Settings.getSettings().language;
            screenWidth = Settings.getSettings().getDeviceScreenWidth(context);
            screenHeight = Settings.getSettings().getDeviceScreenHeight(context);
            dpr = Settings.getSettings().getDevicePPI(context);
        }
    }

    // Setters for updating telemetry data fields

    public void setControlSessionUuid(String controlSessionUuid) {
        this.controlSessionUuid = controlSessionUuid;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setDpr(int dpr) {
        this.dpr = dpr;
    }

    public void setBidderId(int bidderId) {
        this.bidderId = bidderId;
    }

    public void setSeverity(final Integer severity) {
        this.severity = severity;
    }

    public void setLoadedAdType(final String loadedAdType) {
        this.loadedAdType = loadedAdType;
    }

    // Getters for retrieving telemetry data fields

    public String getControlSessionUuid() {
        return controlSessionUuid;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdType() {
        return adType;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public double getCpm() {
        return cpm;
    }

    public String getLang() {
        return lang;
    }

    public String getNetworkType() {
        return networkType;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDpr() {
        return dpr;
    }

    public int getBidderId() {
        return bidderId;
    }

    public Integer getSeverity() {
        return severity;
    }

    public String getLoadedAdType() {
        return loadedAdType;
    }

    /**
     * Updates the ad width and height for the telemetry data.
     *
     * @param adWidth  The new ad width.
     * @param adHeight The new ad height.
     */
    public void updateAdWidthAndHeight(final int adWidth, final int adHeight) {
        // adWidth and adHeight are always serialized, so the -1 placeholder from the default
        // factory is sent unless it is updated here.
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }
}
