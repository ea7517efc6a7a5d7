/*
 * Concrete list class for VehicleAnnounceSummaryJson, so a JSON array of announce summaries can be
 * parsed into a named type.
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.lacentrale.core.json.VehicleAnnounceSummaryJson;

import java.util.ArrayList;

public class AnnounceJsonArrayList extends ArrayList<VehicleAnnounceSummaryJson> {
}
