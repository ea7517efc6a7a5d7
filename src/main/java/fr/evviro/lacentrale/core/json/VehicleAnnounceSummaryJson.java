package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Mapping Json: one entry of the announce summaries looked up by reference, with its distance to
 * the location sent along, e.g. "12" (kilometres, as text).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleAnnounceSummaryJson extends VehicleAnnounceJson {

    private String reference;
    private String distance;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
