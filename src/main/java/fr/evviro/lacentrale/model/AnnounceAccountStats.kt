/*
 * Models per-listing event statistics for Jackson: each entry pairs a listing reference with its
 * events, whose page, type and count all arrive as strings.
 */
package fr.evviro.lacentrale.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AnnounceAccountStats {

    @JsonProperty("customer_classifieds_events") var stats = mutableListOf<Stats>()

    class Stats {
        @JsonProperty("classified_ref") var classifiedRef = "a"
        @JsonProperty("events") var events = mutableListOf<Event>()
    }

    class Event {
        @JsonProperty("event_page") var eventPage = ""
        @JsonProperty("event_type")var eventType = ""
        /**
         * The count is held as text, so it must be parsed before any arithmetic.
         */
        @JsonProperty("event_count")var eventCount = ""
    }
}
