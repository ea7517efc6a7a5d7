package com.appnexus.opensdk.telemetry;

import com.appnexus.opensdk.utils.Clog;
import com.appnexus.opensdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single telemetry record. Session-wide fields come from the SessionTelemetryData singleton when
 * the event is serialized, not when it is created.
 */
public class TelemetryEvent {
    public String type;
    public long timestamp;
    /**
     * This is a raw Map; getData returns it unchecked as Map<String, Object>.
     */
    public Map data;
    public PlacementTelemetryData placementTelemetryData;

    public TelemetryEvent() {}

    /**
     * Gets the type of the telemetry event.
     *
     * @return The type of the telemetry event as a String.
     */
    public String getType() {
        return type;
    }


    /**
     * Gets the timestamp associated with the telemetry event.
     *
     * @return The timestamp as a long value.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Gets the additional data associated with the telemetry event.
     *
     * @return The data as a Map<String, Object>.
     */
    public Map<String, Object> getData() {
        return data;
    }


    /**
     * Gets the `PlacementTelemetryData` associated with the telemetry event.
     *
     * @return The `PlacementTelemetryData` associated with the telemetry event.
     */
    public PlacementTelemetryData getPlacementTelemetryData() {
        return placementTelemetryData;
    }

    /**
     * Converts the telemetry event to a JSON formatted string.
     *
     * @return The JSON formatted string representation of the telemetry event.
     */
    public String toJsonString() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("timestamp", timestamp);

            // The session fields appear only once initTelemetrySession has created the singleton.
            final SessionTelemetryData sessionTelemetryData = SessionTelemetryData.getInstance();
            // Adding SessionTelemetryData
            if (sessionTelemetryData != null) {
                jsonObject.put("url", sessionTelemetryData.getUrl());

                if (sessionTelemetryData.getUa() != null) {
                    jsonObject.put("ua", sessionTelemetryData.getUa().getUserAgentObject());
                }

                jsonObject.put("sdkType", sessionTelemetryData.getSdkType());
                jsonObject.put("sdkVersion", sessionTelemetryData.getSdkVersion());
                jsonObject.put("sessionUuid", sessionTelemetryData.getSessionUuid());
            }

            // Adding PlacementTelemetryData
            if (placementTelemetryData != null) {
                // With org.json, putting a null value removes the key, so a null id or type is
                // left out rather than written as null.
                jsonObject.put("controlSessionUuid", placementTelemetryData.getControlSessionUuid());
                jsonObject.put("adType", placementTelemetryData.getAdType());
                jsonObject.put("adWidth", placementTelemetryData.getAdWidth());
                jsonObject.put("adHeight", placementTelemetryData.getAdHeight());
                jsonObject.put("placementId", placementTelemetryData.getPlacementId());

                // The optional fields below are sent only when non-empty, positive or non-null, so
                // unset defaults never appear.
                if (!StringUtil.isEmpty(placementTelemetryData.getCreativeId())) {
                    jsonObject.put("creativeId", placementTelemetryData.getCreativeId());
                }

                if (placementTelemetryData.getCpm() > 0) {
                    jsonObject.put("cpm", placementTelemetryData.getCpm());
                }

                if (!StringUtil.isEmpty(placementTelemetryData.getLang())) {
                    jsonObject.put("lang", placementTelemetryData.getLang());
                }

                if (placementTelemetryData.getScreenWidth() > 0) {
                    jsonObject.put("screenWidth", placementTelemetryData.getScreenWidth());
                }

                if (placementTelemetryData.getScreenHeight() > 0) {
                    jsonObject.put("screenHeight", placementTelemetryData.getScreenHeight());
                }

                if (placementTelemetryData.getDpr() > 0) {
                    jsonObject.put("dpr", placementTelemetryData.getDpr());
                }

                if (!StringUtil.isEmpty(placementTelemetryData.getNetworkType())) {
                    jsonObject.put("networkType", placementTelemetryData.getNetworkType());
                }

                if (placementTelemetryData.getBidderId() > 0) {
                    jsonObject.put("bidderId", placementTelemetryData.getBidderId());
                }

                if (placementTelemetryData.getSeverity() != null) {
                    jsonObject.put("severity", placementTelemetryData.getSeverity());
                }

                // This mutates the event's own data map, which may be the caller's map. A HashMap
                // is created if there is none. Repeated serialization overwrites the same key.
                final String loadedAdType = placementTelemetryData.getLoadedAdType();
                if (!StringUtil.isEmpty(loadedAdType)) {
                    if (data == null) {
                        data = new HashMap();
                    }

                    data.put("loadedAdType", loadedAdType);
                }
            }

            if (data != null) {
                jsonObject.put("data", new JSONObject(data));
            }
        } catch (JSONException e) {
            // On any failure the keys added so far are still returned, so the output may be
            // partial.
            Clog.d(Clog.telemetryLogTag, e.getMessage());
        } catch (Exception e) {
            Clog.d(Clog.telemetryLogTag, e.getMessage());
        }

        // This never returns null; at minimum it returns "{}".
        return jsonObject.toString();
    }

    /**
     * Updates the type and timestamp of the telemetry event.
     *
     * @param newTelemetryEventType The new type of the telemetry event.
     */
    public void updateTelemetryEventType(final TelemetryEventType newTelemetryEventType) {
        // Keeps the current data map and only refreshes the type and timestamp.
        updateTelemetryEventTypeAndData(newTelemetryEventType, getData());
    }

    /**
     * Updates the type, timestamp, and data of the telemetry event.
     *
     * @param newTelemetryEventType The new type of the telemetry event.
     * @param newData               The new data associated with the telemetry event.
     */
    public void updateTelemetryEventTypeAndData(final TelemetryEventType newTelemetryEventType, final Map<String, Object> newData) {
        // newTelemetryEventType must not be null, because there is no null check here, unlike in
        // the constructor.
        type = newTelemetryEventType.getValue();
        // The timestamp is reset, so a reused event reports the time of the update, not the time
        // of creation.
        timestamp = System.currentTimeMillis();
        data = newData;
    }

    /**
     * Sends the telemetry event to the Telemetry API.
     */
    public void push() {
        // Serialization happens at push time, so the payload reflects the session and placement
        // state at that moment.
        PostTelemetryEvent.makePostRequest(toJsonString());
    }

    /**
     * Constructor for TelemetryEvent class.
     *
     * @param telemetryEventType       The enum representing the event's type.
     * @param timestamp                The time when the event occurred.
     * @param data                     Additional data associated with the event.
     * @param placementTelemetryData   Placement-related data associated with the event.
     */
    public TelemetryEvent(final TelemetryEventType telemetryEventType, final long timestamp, final Map<String, Object> data,
                   final PlacementTelemetryData placementTelemetryData) {
        // A null type leaves the field null, and the "type" key is then dropped from the JSON.
        if (telemetryEventType != null) {
            type = telemetryEventType.getValue();
        }
        this.timestamp = timestamp;
        this.data = data;
        this.placementTelemetryData = placementTelemetryData;
    }

}
